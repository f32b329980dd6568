package org.fenribex.xima.util.markup;

/**
 * The HTML class. This class provides the default HTML header, body tag and footer.
 * 
 *  
 */

public class HTML
{

  //--------------------------------------------------------------------------
  // CONSTANTS
  //
   
  private static final String HEADER = "<html>\n<head>\n"
      + "  <link rel=\"stylesheet\" type=\"text/css\" href=\"../css/default.css\"/>\n"
      + "  <script language=\"JavaScript1.3\" src=\"../js/common.js\"></script>\n"
      + "</head>\n";
  
  /**
   * The onload handler calls adjustSize(). The only script the page includes is common.js from the
   * header.
   */
  private static String BODY = "\n<body bgcolor=\"#ffffff\" alink=\"blue\" vlink=\"blue\" onload=\"adjustSize()\">\n";
  /**
   * Closes the body and html elements opened by getBodyTag and getHeader. Emit header, body tag,
   * content, then footer.
   */
  private static String FOOTER = "\n</body>\n</html>";
  
  //--------------------------------------------------------------------------
  // METHODS
  //
  
  /**
   * Returns the default HTML header.
   * @return the default HTML header as string.
   */
  
  public static String getHeader()
  {
    // The ../css and ../js paths resolve against the page URL, so a page must sit one directory
    // below them.
    return HEADER;
  }

  /**
   * Returns the default HTML body tag.
   * @return the default HTML body tag as string.
   */
    
  public static String getBodyTag()
  {
    return BODY;
  }

  /**
   * Returns the default HTML footer.
   * @return the default HTML footer as string.
   */
    
  public static String getFooter()
  {
    return FOOTER;
  }
 
}
