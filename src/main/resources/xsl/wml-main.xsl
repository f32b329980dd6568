<?xml version="1.0" encoding="UTF-8"?>
<!-- WML: every element the commands answer as a card with links that issue the commands. A
     collection or view links to its next section unless it is the last; an instance to its
     further attributes. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" doctype-public="-//WAPFORUM//DTD WML 1.1//EN"
      doctype-system="http://www.wapforum.org/DTD/wml_1.1.xml"/>

  <xsl:template match="/">
    <wml>
      <card id="main" title="xima">
        <p><xsl:apply-templates select="oms/*"/></p>
        <p><a href="?">Home</a></p>
      </card>
    </wml>
  </xsl:template>

  <xsl:template match="workspace">
    <xsl:for-each select="collection">
      <a href="?c=C&amp;i={@idref}"><xsl:value-of select="@name"/></a>
      (<a href="?c=V&amp;i={@idref}">view</a>)<br/>
    </xsl:for-each>
    <xsl:for-each select="association">
      <a href="?c=A&amp;i={@idref}"><xsl:value-of select="@name"/></a><br/>
    </xsl:for-each>
    <a href="?c=O">Objects</a><br/>
  </xsl:template>

  <xsl:template match="instance">
    <b><xsl:value-of select="@type"/>&#160;<xsl:value-of select="@id"/></b><br/>
    <xsl:for-each select="attribute">
      <xsl:value-of select="@name"/>: <xsl:apply-templates/><br/>
    </xsl:for-each>
    <xsl:if test="@last = 'false'">
      <a href="?c=I&amp;i={@id}&amp;t={@type}&amp;s={@pos + count(attribute)}">More</a><br/>
    </xsl:if>
    <xsl:for-each select="method">
      <a href="?c=M&amp;i={../@id}&amp;t={../@type}&amp;m={@name}"><xsl:value-of select="@name"/></a><br/>
    </xsl:for-each>
    <xsl:for-each select="link">
      <a href="?c={substring('LNLI', 1 + 2 * (@inv = 'true'), 2)}&amp;i={../@id}&amp;a={@idref}"><xsl:value-of
        select="@name"/></a><br/>
    </xsl:for-each>
  </xsl:template>

  <xsl:template match="oid">
    <a><xsl:attribute name="href">?c=I&amp;i=<xsl:value-of select="."/><xsl:if test="@type">&amp;t=<xsl:value-of
      select="@type"/></xsl:if></xsl:attribute><xsl:value-of select="@label"/><xsl:if
      test="not(string(@label))"><xsl:value-of select="."/></xsl:if></a>
  </xsl:template>

  <xsl:template match="collection">
    <b><xsl:value-of select="@name"/></b><br/>
    <xsl:for-each select="elem"><xsl:apply-templates/><br/></xsl:for-each>
    <xsl:if test="@last = 'false'">
      <a href="?c=C&amp;i={@id}&amp;s={@pos + count(elem)}">Next</a><br/>
    </xsl:if>
  </xsl:template>

  <xsl:template match="view">
    <b><xsl:value-of select="@name"/></b><br/>
    <xsl:for-each select="rows/row">
      <xsl:for-each select="col"><xsl:apply-templates/>; </xsl:for-each><br/>
    </xsl:for-each>
    <xsl:if test="not(rows/@last = 'true')">
      <a href="?c=V&amp;i={@id}&amp;s={rows/@pos + count(rows/row)}">Next</a><br/>
    </xsl:if>
  </xsl:template>

  <xsl:template match="association">
    <b><xsl:value-of select="@name"/></b><br/>
    <xsl:for-each select="assoc">
      <xsl:apply-templates select="domain"/> - <xsl:apply-templates select="range"/><br/>
    </xsl:for-each>
  </xsl:template>

  <xsl:template match="instances">
    <xsl:for-each select="oid"><xsl:apply-templates select="."/><br/></xsl:for-each>
  </xsl:template>

  <xsl:template match="result">
    <xsl:value-of select="resultValue"/><br/>
  </xsl:template>

  <xsl:template match="warning">
    Warning: <xsl:value-of select="."/><br/>
  </xsl:template>

  <xsl:template match="edit/instance">
    <b>Edit <xsl:value-of select="@type"/>&#160;<xsl:value-of select="@id"/></b><br/>
    <xsl:for-each select="attribute">
      <xsl:value-of select="@name"/>: <input name="{@name}" value="{*}"/><br/>
    </xsl:for-each>
    <anchor>Save<go href="" method="get">
      <postfield name="c" value="UI"/><postfield name="i" value="{@id}"/><postfield name="t" value="{@type}"/>
      <xsl:for-each select="attribute"><postfield name="{@name}" value="$({@name})"/></xsl:for-each>
    </go></anchor><br/>
  </xsl:template>

  <xsl:template match="addToCollection">
    Add to <xsl:value-of select="collection/@name"/>: <input name="i"/>
    <anchor>Add<go href="" method="get"><postfield name="c" value="AC"/>
      <postfield name="cid" value="{collection/@idref}"/><postfield name="i" value="$(i)"/></go></anchor><br/>
  </xsl:template>

  <xsl:template match="addToAssociation">
    Add to <xsl:value-of select="association/@name"/>: <input name="d"/><input name="r"/>
    <anchor>Add<go href="" method="get"><postfield name="c" value="AA"/>
      <postfield name="cid" value="{association/@idref}"/><postfield name="d" value="$(d)"/>
      <postfield name="r" value="$(r)"/></go></anchor><br/>
  </xsl:template>

  <xsl:template match="addedToCollection|removedFromCollection|addedNewInstanceToCollection|addedToAssociation|removedFromAssociation|objectDeleted|instanceUpdated">
    <xsl:value-of select="local-name()"/>:
    <xsl:for-each select="collection|association">
      <a href="?c={substring('CA', 1 + (local-name() = 'association'), 1)}&amp;i={@idref}"><xsl:value-of select="@name"/></a>:
    </xsl:for-each>
    <xsl:for-each select="oid|assoc/*"><xsl:apply-templates select="."/>&#160;</xsl:for-each><br/>
  </xsl:template>
</xsl:stylesheet>
