<?xml version="1.0" encoding="UTF-8"?>
<!-- CHTML: a small HTML page with the result and links that issue the commands. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="xsl/main-common.xsl"/>
  <xsl:output method="html"/>

  <xsl:template match="/">
    <html>
      <head><title>xima</title></head>
      <body>
        <p><xsl:apply-templates select="oms/*" mode="speak"/></p>
        <xsl:apply-templates select="oms/*" mode="choices"/>
        <a href="?">Home</a>
      </body>
    </html>
  </xsl:template>

  <xsl:template name="choice">
    <xsl:param name="href"/><xsl:param name="label"/>
    <a href="{$href}"><xsl:value-of select="$label"/></a><br/>
  </xsl:template>
</xsl:stylesheet>
