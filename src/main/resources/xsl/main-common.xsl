<?xml version="1.0" encoding="UTF-8"?>
<!-- Shared by the CHTML, VoiceXML, VoiceXML 2 and XHTML+Voice stylesheets: mode "speak" gives the
     result as text, mode "choices" calls the including stylesheet's template "choice" (href,
     label) for each command the result offers. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:template match="workspace" mode="speak">Workspace: <xsl:value-of select="count(collection)"/> collections,
    <xsl:value-of select="count(association)"/> associations.</xsl:template>

  <xsl:template match="instance" mode="speak">
    <xsl:value-of select="@type"/>&#160;<xsl:value-of select="@id"/>.
    <xsl:for-each select="attribute"><xsl:value-of select="@name"/>: <xsl:apply-templates mode="speak"/>. </xsl:for-each>
  </xsl:template>

  <xsl:template match="oid" mode="speak"><xsl:value-of select="@label"/></xsl:template>

  <xsl:template match="collection" mode="speak">
    <xsl:value-of select="@name"/>: <xsl:for-each select="elem"><xsl:apply-templates mode="speak"/>, </xsl:for-each>
  </xsl:template>

  <xsl:template match="association" mode="speak">
    <xsl:value-of select="@name"/>:
    <xsl:for-each select="assoc"><xsl:apply-templates select="domain" mode="speak"/> to <xsl:apply-templates
      select="range" mode="speak"/>, </xsl:for-each>
  </xsl:template>

  <xsl:template match="view" mode="speak">
    <xsl:value-of select="@name"/>.
    <xsl:for-each select="rows/row"><xsl:for-each select="col"><xsl:apply-templates mode="speak"/>, </xsl:for-each>. </xsl:for-each>
  </xsl:template>

  <xsl:template match="instances" mode="speak">Objects.</xsl:template>

  <xsl:template match="result" mode="speak"><xsl:value-of select="resultValue"/></xsl:template>

  <xsl:template match="warning" mode="speak">Warning: <xsl:value-of select="."/></xsl:template>

  <xsl:template match="text()" mode="choices"/>

  <xsl:template match="workspace" mode="choices">
    <xsl:for-each select="collection">
      <xsl:call-template name="choice">
        <xsl:with-param name="href" select="concat('?c=C&amp;i=', @idref)"/>
        <xsl:with-param name="label" select="@name"/>
      </xsl:call-template>
      <xsl:call-template name="choice">
        <xsl:with-param name="href" select="concat('?c=V&amp;i=', @idref)"/>
        <xsl:with-param name="label" select="concat(@name, ' view')"/>
      </xsl:call-template>
    </xsl:for-each>
    <xsl:for-each select="association">
      <xsl:call-template name="choice">
        <xsl:with-param name="href" select="concat('?c=A&amp;i=', @idref)"/>
        <xsl:with-param name="label" select="@name"/>
      </xsl:call-template>
    </xsl:for-each>
    <xsl:call-template name="choice">
      <xsl:with-param name="href" select="'?c=O'"/>
      <xsl:with-param name="label" select="'objects'"/>
    </xsl:call-template>
  </xsl:template>

  <xsl:template match="oid" mode="choices">
    <xsl:call-template name="choice">
      <xsl:with-param name="href" select="concat('?c=I&amp;i=', ., substring(concat('&amp;t=', @type), 1, 3 + string-length(@type)))"/>
      <xsl:with-param name="label" select="concat(@label, substring(., 1, string-length(.) * not(string(@label))))"/>
    </xsl:call-template>
  </xsl:template>

  <xsl:template match="method" mode="choices">
    <xsl:call-template name="choice">
      <xsl:with-param name="href" select="concat('?c=M&amp;i=', ../@id, '&amp;t=', ../@type, '&amp;m=', @name)"/>
      <xsl:with-param name="label" select="@name"/>
    </xsl:call-template>
  </xsl:template>

  <xsl:template match="link" mode="choices">
    <xsl:call-template name="choice">
      <xsl:with-param name="href" select="concat('?c=', substring('LNLI', 1 + 2 * (@inv = 'true'), 2), '&amp;i=', ../@id, '&amp;a=', @idref)"/>
      <xsl:with-param name="label" select="@name"/>
    </xsl:call-template>
  </xsl:template>

  <xsl:template match="instance" mode="choices">
    <xsl:apply-templates mode="choices"/>
    <xsl:if test="@last = 'false'">
      <xsl:call-template name="choice">
        <xsl:with-param name="href" select="concat('?c=I&amp;i=', @id, '&amp;t=', @type, '&amp;s=', @pos + count(attribute))"/>
        <xsl:with-param name="label" select="'more'"/>
      </xsl:call-template>
    </xsl:if>
  </xsl:template>

  <xsl:template match="collection" mode="choices">
    <xsl:apply-templates mode="choices"/>
    <xsl:if test="@last = 'false'">
      <xsl:call-template name="choice">
        <xsl:with-param name="href" select="concat('?c=C&amp;i=', @id, '&amp;s=', @pos + count(elem))"/>
        <xsl:with-param name="label" select="'next'"/>
      </xsl:call-template>
    </xsl:if>
  </xsl:template>
</xsl:stylesheet>
