<?xml version="1.0" encoding="UTF-8"?>
<!-- VoiceXML 1.0: speaks the result, then offers its links as choices that issue the commands. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="xsl/main-common.xsl"/>
  <xsl:output method="xml"/>

  <xsl:template match="/">
    <vxml version="1.0">
      <form id="result">
        <block><prompt><xsl:apply-templates select="oms/*" mode="speak"/></prompt><goto next="#choices"/></block>
      </form>
      <menu id="choices">
        <prompt>Say one of: <enumerate/></prompt>
        <xsl:apply-templates select="oms/*" mode="choices"/>
        <choice next="?">home</choice>
      </menu>
    </vxml>
  </xsl:template>

  <xsl:template name="choice">
    <xsl:param name="href"/><xsl:param name="label"/>
    <choice next="{$href}"><xsl:value-of select="$label"/></choice>
  </xsl:template>
</xsl:stylesheet>
