<?xml version="1.0" encoding="UTF-8"?>
<!-- XHTML+Voice: an XHTML page with the result and links that issue the commands, and a voice
     form that speaks the result when the page loads. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns="http://www.w3.org/1999/xhtml" xmlns:vxml="http://www.w3.org/2001/vxml"
    xmlns:ev="http://www.w3.org/2001/xml-events">
  <xsl:include href="xsl/main-common.xsl"/>
  <xsl:output method="xml"/>

  <xsl:template match="/">
    <html>
      <head>
        <title>xima</title>
        <vxml:form id="say">
          <vxml:block><vxml:prompt><xsl:apply-templates select="oms/*" mode="speak"/></vxml:prompt></vxml:block>
        </vxml:form>
      </head>
      <body ev:event="load" ev:handler="#say">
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
