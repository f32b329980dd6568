<?xml version="1.0" encoding="UTF-8"?>
<!-- HTML in browse mode: every element the browse commands answer, with links that issue the
     commands against the page's own URL. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>

  <xsl:template match="/">
    <html>
      <head><title>xima</title></head>
      <body>
        <p>
          <a href="?">Workspace</a> | <a href="?c=O">All objects</a> | <a href="?c=Q">Query</a>
          | <xsl:call-template name="mode-link"/>
        </p>
        <xsl:apply-templates select="oms/*"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template name="mode-link"><a href="?mode=edit">Edit mode</a></xsl:template>

  <xsl:template match="workspace">
    <h1>Workspace</h1>
    <h2>Collections</h2>
    <ul>
      <xsl:for-each select="collection">
        <li><a href="?c=C&amp;i={@idref}"><xsl:value-of select="@name"/></a>
          (<a href="?c=V&amp;i={@idref}">view</a>)</li>
      </xsl:for-each>
    </ul>
    <h2>Associations</h2>
    <ul>
      <xsl:for-each select="association">
        <li><a href="?c=A&amp;i={@idref}"><xsl:value-of select="@name"/></a></li>
      </xsl:for-each>
    </ul>
  </xsl:template>

  <xsl:template match="instance">
    <h1><xsl:value-of select="@type"/>&#160;<xsl:value-of select="@id"/></h1>
    <p>Types:
      <xsl:for-each select="dressedWith">
        <a href="?c=I&amp;i={../@id}&amp;t={@type}"><xsl:value-of select="@type"/></a>&#160;
      </xsl:for-each>
    </p>
    <table border="1">
      <xsl:apply-templates select="attribute"/>
    </table>
    <xsl:if test="method">
      <h2>Methods</h2>
      <ul>
        <xsl:for-each select="method">
          <li><a href="?c=M&amp;i={../@id}&amp;t={../@type}&amp;m={@name}"><xsl:value-of select="@name"/></a></li>
        </xsl:for-each>
      </ul>
    </xsl:if>
    <xsl:if test="link">
      <h2>Links</h2>
      <ul>
        <xsl:for-each select="link">
          <li><a href="?c={substring('LNLI', 1 + 2 * (@inv = 'true'), 2)}&amp;i={../@id}&amp;a={@idref}">
            <xsl:value-of select="@name"/><xsl:if test="@inv = 'true'"> (inverse)</xsl:if></a>
            &#8594; <xsl:value-of select="@target"/></li>
        </xsl:for-each>
      </ul>
    </xsl:if>
  </xsl:template>

  <xsl:template match="attribute">
    <tr><th><xsl:value-of select="@name"/></th><td><xsl:apply-templates/></td></tr>
  </xsl:template>

  <xsl:template match="oid">
    <a><xsl:attribute name="href">?c=I&amp;i=<xsl:value-of select="."/><xsl:if test="@type">&amp;t=<xsl:value-of
      select="@type"/></xsl:if></xsl:attribute><xsl:value-of select="@label"/>
      <xsl:if test="not(string(@label))"><xsl:value-of select="."/></xsl:if></a>
  </xsl:template>

  <xsl:template match="binoid"><xsl:value-of select="."/></xsl:template>

  <xsl:template match="collection">
    <h2><xsl:value-of select="@name"/></h2>
    <ul>
      <xsl:for-each select="elem">
        <li><xsl:apply-templates/></li>
      </xsl:for-each>
    </ul>
  </xsl:template>

  <xsl:template match="view">
    <h1><xsl:value-of select="@name"/></h1>
    <table border="1">
      <tr><xsl:for-each select="header/column"><th><xsl:value-of select="@name"/></th></xsl:for-each></tr>
      <xsl:for-each select="rows/row">
        <tr><xsl:for-each select="col"><td><xsl:apply-templates/></td></xsl:for-each></tr>
      </xsl:for-each>
    </table>
  </xsl:template>

  <xsl:template match="association">
    <h1><xsl:value-of select="@name"/> (<xsl:value-of select="@from"/> &#8594; <xsl:value-of select="@to"/>)</h1>
    <table border="1">
      <xsl:for-each select="assoc">
        <tr><td><xsl:apply-templates select="domain"/></td><td><xsl:apply-templates select="range"/></td></tr>
      </xsl:for-each>
    </table>
  </xsl:template>

  <xsl:template match="instances">
    <h1>Objects</h1>
    <ul>
      <xsl:for-each select="oid"><li><xsl:apply-templates select="."/></li></xsl:for-each>
    </ul>
  </xsl:template>

  <xsl:template match="result">
    <h1>Result <xsl:value-of select="resultName"/></h1>
    <p><xsl:value-of select="resultValue"/></p>
  </xsl:template>

  <xsl:template match="warning">
    <p><b>Warning: </b><xsl:value-of select="."/></p>
  </xsl:template>
</xsl:stylesheet>
