<?xml version="1.0" encoding="UTF-8"?>
<!-- HTML in edit mode: what html-browse.xsl shows, plus the controls that issue the editing
     commands. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="xsl/html-browse.xsl"/>
  <xsl:output method="html"/>

  <xsl:template name="mode-link"><a href="?mode=browse">Browse mode</a></xsl:template>

  <xsl:template match="instance">
    <xsl:apply-imports/>
    <p><a href="?c=EI&amp;i={@id}&amp;t={@type}&amp;s=1">Edit</a>
      | <a href="?c=D&amp;i={@id}">Delete object</a></p>
  </xsl:template>

  <xsl:template match="edit/instance">
    <h1>Edit <xsl:value-of select="@type"/>&#160;<xsl:value-of select="@id"/></h1>
    <form action="" method="get">
      <input type="hidden" name="c" value="UI"/>
      <input type="hidden" name="i" value="{@id}"/>
      <input type="hidden" name="t" value="{@type}"/>
      <table>
        <xsl:for-each select="attribute">
          <tr><th><xsl:value-of select="@name"/></th>
            <td><input type="text" name="{@name}" value="{*}"/></td></tr>
        </xsl:for-each>
      </table>
      <input type="submit" value="Save"/>
    </form>
  </xsl:template>

  <xsl:template match="collection">
    <h2><xsl:value-of select="@name"/></h2>
    <ul>
      <xsl:for-each select="elem">
        <li><xsl:apply-templates/>
          <xsl:if test="oid">
            [<a href="?c=RC&amp;cid={../@id}&amp;i={oid}">remove</a>]
            [<a href="?c=D&amp;i={oid}">delete</a>]
          </xsl:if></li>
      </xsl:for-each>
    </ul>
    <p><a href="?c=AC&amp;cid={@id}">Add object</a> | <a href="?c=NIC&amp;cid={@id}">New instance</a>
      | <a href="?c=EC&amp;i={@id}">Edit collection</a></p>
  </xsl:template>

  <xsl:template match="association">
    <h1><xsl:value-of select="@name"/> (<xsl:value-of select="@from"/> &#8594; <xsl:value-of select="@to"/>)</h1>
    <table border="1">
      <xsl:for-each select="assoc">
        <tr><td><xsl:apply-templates select="domain"/></td><td><xsl:apply-templates select="range"/></td>
          <td>[<a href="?c=RA&amp;cid={../@id}&amp;d={domain/oid}&amp;r={range/oid}">remove</a>]</td></tr>
      </xsl:for-each>
    </table>
    <p><a href="?c=AA&amp;cid={@id}">Add pair</a></p>
  </xsl:template>

  <xsl:template match="addToCollection">
    <h1>Add to <xsl:value-of select="collection/@name"/></h1>
    <form action="" method="get">
      <input type="hidden" name="c" value="AC"/>
      <input type="hidden" name="cid" value="{collection/@idref}"/>
      Object id: <input type="text" name="i"/>
      <input type="submit" value="Add"/>
    </form>
    <p><a href="?c=O">All objects</a></p>
  </xsl:template>

  <xsl:template match="addToAssociation">
    <h1>Add to <xsl:value-of select="association/@name"/></h1>
    <form action="" method="get">
      <input type="hidden" name="c" value="AA"/>
      <input type="hidden" name="cid" value="{association/@idref}"/>
      Domain id: <input type="text" name="d"/>
      Range id: <input type="text" name="r"/>
      <input type="submit" value="Add"/>
    </form>
    <p><a href="?c=O">All objects</a></p>
  </xsl:template>

  <xsl:template match="addedToCollection|removedFromCollection|addedNewInstanceToCollection">
    <h1><xsl:value-of select="local-name()"/></h1>
    <p><a href="?c=C&amp;i={collection/@idref}"><xsl:value-of select="collection/@name"/></a>:
      <xsl:apply-templates select="oid"/></p>
    <xsl:if test="self::addedNewInstanceToCollection">
      <p><a href="?c=EI&amp;i={oid}&amp;t={oid/@type}&amp;s=1">Edit the new instance</a></p>
    </xsl:if>
  </xsl:template>

  <xsl:template match="addedToAssociation|removedFromAssociation">
    <h1><xsl:value-of select="local-name()"/></h1>
    <p><a href="?c=A&amp;i={association/@idref}"><xsl:value-of select="association/@name"/></a>:
      <xsl:apply-templates select="assoc/domain"/> &#8594; <xsl:apply-templates select="assoc/range"/></p>
  </xsl:template>

  <xsl:template match="objectDeleted">
    <h1>Deleted object <xsl:value-of select="oid"/></h1>
  </xsl:template>

  <xsl:template match="instanceUpdated">
    <h1>Updated</h1>
    <p><xsl:apply-templates select="oid"/></p>
  </xsl:template>
</xsl:stylesheet>
