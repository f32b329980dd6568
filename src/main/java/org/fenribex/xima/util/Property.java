/*
 * Names the configuration keys read through Database.getProperty and Database.getProperties, plus
 * the integer bounds ServletUtils applies to the WML size limit. Each XSL stem key gives the
 * stylesheet filename prefix for one output format, and ServletUtils joins that prefix with a mode
 * and an extension.
 */
package org.fenribex.xima.util;

public class Property
{

  //--------------------------------------------------------------------------
  // CONSTANTS
  //
  
  //XIMA specific
  public static final String APPLICATION_NAME = "application.name";
  public static final String APPLICATION_ROOT = "application.root";
  public static final String MAIN_SERVLET     = "servlet.MainServlet";
  public static final String FORM_HANDLER     = "servlet.FormHandler";
  public static final String FORM_SERVLET     = "servlet.FormServlet";
  
  public static final String WORKSPACE_NAME   = "database.workspaceName";
  public static final String DUMP_PATH        = "database.dumpPath";
  public static final String XSL_PATH         = "xsl.path";
  public static final String XSL_STEM_HTML = "xsl.stem.html"; 
  public static final String XSL_STEM_CHTML = "xsl.stem.chtml"; 
  public static final String XSL_STEM_VXML = "xsl.stem.vxml"; 
  public static final String XSL_STEM_VXML2 = "xsl.stem.vxml2"; 
  public static final String XSL_STEM_WML = "xsl.stem.wml"; 
  public static final String XSL_STEM_XHTML_VXML = "xsl.stem.xhtml-vxml";
  public static final String WML_SIZE_LIMIT = "wml.size.limit";
  /**
   * Used when the configured limit lies outside WML_MIN_SIZE..WML_MAX_SIZE: a configured 5000
   * exceeds 3092 and becomes 1800, while 1000 is kept.
   */
  public static final int WML_DEFAULT_SIZE = 1800; 
  public static final int WML_MIN_SIZE = 512; 
  public static final int WML_MAX_SIZE = 3092; 
}
