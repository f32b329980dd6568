/*
 * Helps servlets derive URL parts from a request, format dates, read Basic authorization
 * credentials and build output transformers. The static initializer fills the shared
 * RESOURCE_LOADER once with the search paths listed under xsl.path. Each transformer getter reads
 * its XSL stem property, and getXSLFilename joins stem, mode and extension into the name that the
 * loader looks up. Nothing is cached, so every getter call constructs a new transformer.
 */
package org.fenribex.xima.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.sigtec.om.util.Database;
import org.sigtec.util.DateTool;
import org.sigtec.util.IntegerTool;
import org.sigtec.util.MIME;
import org.fenribex.xima.transformer.ChtmlTransformer;
import org.fenribex.xima.transformer.Vxml2Transformer;
import org.fenribex.xima.transformer.VxmlTransformer;
import org.fenribex.xima.transformer.WmlTransformer;
import org.fenribex.xima.transformer.XhtmlTransformer;
import org.fenribex.xima.transformer.XhtmlVxmlTransformer;

/**
 * The servlet utils class provides some helper functions for servlets. It also
 * stores some servlet related properties.
 * 
 *  
 */

public class ServletUtils
{
  //--------------------------------------------------------------------------
  // CONSTANTS
  //

  private static final String XSL_DEFAULT_PATH = "xsl/";
  private static final Logger LOGGER
    = Logger.getLogger(ServletUtils.class.getName());
  public static final String WEB_INF_CLASSES = "/WEB-INF/classes/";

  
  //--------------------------------------------------------------------------
  // STATICS
  //
  
  private static ResourceLoader RESOURCE_LOADER = new ResourceLoader();
  
  /**
   * Runs once when the class loads, before any getter, so later resource lookups search each path
   * listed under xsl.path.
   */
  static
  {
    List<String> paths = Database.getProperties().getList(Property.XSL_PATH);
    for (String path : paths)
    {
      RESOURCE_LOADER.addPath(path);
    }
  }

  
  //--------------------------------------------------------------------------
  // STATIC METHODS
  //
  
  /**
   * Returns the request path.
   */
   
  public static String getRequestPath(HttpServletRequest request)
  {
    StringBuffer path = new StringBuffer();
    path.append(request.getScheme() + "://");
    path.append(request.getServerName() + "/");
    StringTokenizer st = new StringTokenizer(request.getRequestURI(), "/");
    for (int i = st.countTokens(); i > 1; i--)
    {
      path.append(st.nextToken() + "/");
    }
    return path.toString();
  }
  
  
  public static String getAppName(HttpServletRequest request)
  {
    // Takes the first URI segment, so /app/dir/page gives app. A URI with no segment makes
    // nextToken throw NoSuchElementException.
    StringTokenizer st = new StringTokenizer(request.getRequestURI(), "/");
    return st.nextToken();
  }
  


   /**
   * Translates a swiss style date String to a short ISO style String.
   * Returns an empty string if the date cannot be parsed.
   */
  public static String swissToShortIsoDate(String date) {
    try {    
      return DateTool.SHORT_ISO_FORMATTER.format(DateTool.SWISS_DATE_FORMATTER.parse(date));
    } catch (ParseException e) {
      return "";
    }
  }

  public static String jdkDateToLocalDateString(Date date) {
    // A new formatter on each call means no SimpleDateFormat instance is shared between threads.
    // The output is day.month.four-digit year.
    SimpleDateFormat date_formatter = new SimpleDateFormat("dd'.'MM'.'yyyy");
    return date_formatter.format(date);
  }

  public static String jdkDateToLocalTimeString(Date date) {
    // Uses a 24-hour clock, giving hours and minutes only.
    SimpleDateFormat time_formatter =  new SimpleDateFormat("HH:mm");
    return time_formatter.format(date);
  }
  
  
  public static XhtmlTransformer getXhtmlTransformer(HttpServletRequest request)
  {
    // Browse is the default mode. A session mode attribute replaces it only when it is a String.
    // getSession() creates a session if the request has none.
    String mode = ParameterValue.BROWSE;
    Object session_mode = request.getSession().getAttribute(Parameter.MODE);
    if (session_mode != null && session_mode instanceof String)
    {
       mode = (String)session_mode;
    }
    return getXhtmlTransformer(mode);
  }
  
   
  public static XhtmlTransformer getXhtmlTransformer(String mode) 
  {
    String xslStemHTML = Database.getProperty(Property.XSL_STEM_HTML);
    return new XhtmlTransformer(RESOURCE_LOADER
      .getResourceAsStream(getXSLFilename(xslStemHTML, mode)));
  }
  
  public static WmlTransformer getWmlTransformer(String mode) 
  {
    // The resulting limit is passed along with the stylesheet URL string rather than an opened
    // stream.
    String xslStemWML = Database.getProperty(Property.XSL_STEM_WML);
    // A missing, non-numeric or out-of-range limit falls back to the default.
    int limit = IntegerTool.parseInt(Database.getProperty(Property.WML_SIZE_LIMIT),
      Property.WML_DEFAULT_SIZE);
    if (limit < Property.WML_MIN_SIZE || limit > Property.WML_MAX_SIZE)
    {
      limit = Property.WML_DEFAULT_SIZE;
    }
    // Built by name, so that WmlTransformer.getSectionTable keys SizeManager by the stylesheet.
    return new WmlTransformer(RESOURCE_LOADER
      .getResource(getXSLFilename(xslStemWML, mode)).toString(), limit);
  }

  public static ChtmlTransformer getChtmlTransformer(String mode) 
  {
    String xslStemCHTML = Database.getProperty(Property.XSL_STEM_CHTML);
    return new ChtmlTransformer(RESOURCE_LOADER
      .getResourceAsStream(getXSLFilename(xslStemCHTML, mode)));
  }
  
  public static VxmlTransformer getVxmlTransformer(String mode) 
  {
    String xslStemVXML = Database.getProperty(Property.XSL_STEM_VXML);
    return new VxmlTransformer(RESOURCE_LOADER
      .getResourceAsStream(getXSLFilename(xslStemVXML, mode)));
  }

  public static Vxml2Transformer getVxml2Transformer(String mode) 
  {
    String xslStemVXML2 = Database.getProperty(Property.XSL_STEM_VXML2);
    return new Vxml2Transformer(RESOURCE_LOADER
      .getResourceAsStream(getXSLFilename(xslStemVXML2, mode)));
  }

  public static XhtmlVxmlTransformer getXhtmlVxmlTransformer(String mode) 
  {
    String xslStemXHTML_VXML = Database.getProperty(Property.XSL_STEM_XHTML_VXML);
    return new XhtmlVxmlTransformer(RESOURCE_LOADER
      .getResourceAsStream(getXSLFilename(xslStemXHTML_VXML, mode)));
  }

  
  /**
   * Returns the remote user.
   * @param request the request.
   * @return the remote user or null.
   */
  
  public static String getRemoteUser(HttpServletRequest request)
  {
    String auth = request.getHeader("Authorization");
    if (auth != null)
    {
      try
      {
        // substring(6) skips the "Basic " scheme prefix, leaving the Base64 form of user:password.
        // Text that is not valid Base64 is logged and yields null.
        auth = new String(Base64.getDecoder().decode(auth.substring(6)));
      }
      catch (IllegalArgumentException e)
      {
        LOGGER.log(Level.SEVERE, "", e);
        return null;
      }
      // Splits at the first colon, so user:pa:ss gives user. A decoded value with no colon gives
      // null.
      int pos = auth.indexOf(":");
      if (pos != -1)
      {
        return auth.substring(0, pos);
      }
    }
    return null;
  }


  /**
   * Returns the user password.
   * @param request the request.
   * @return the user password or null.
   */
  
  public static String getUserPassword(HttpServletRequest request)
  {
    String auth = request.getHeader("Authorization");
    if (auth != null)
    {
      try
      {
        auth = new String(Base64.getDecoder().decode(auth.substring(6)));
      }
      catch (IllegalArgumentException e)
      {
        LOGGER.log(Level.SEVERE, "", e);
        return null;
      }
      int pos = auth.indexOf(":");
      if (pos != -1)
      {
        // Takes everything after the first colon, so a password that contains colons stays whole:
        // user:pa:ss gives pa:ss.
        return auth.substring(pos + 1, auth.length());
      }
    }
    return null;
  }
  
  /**
   * @return the xsl path, or the default path if the property is not set.
   */

  public static String getXSLPath() 
  {
    String xslPath = null;

    if (Database.getProperty(Property.XSL_PATH) == null) 
    {
      xslPath = XSL_DEFAULT_PATH;
    } 
    else 
    {
      xslPath = Database.getProperty(Property.XSL_PATH);
    }

    return xslPath;
  }
  
  
  private static String getXSLFilename(String xslStem, String mode)
  {
    // For stem page and mode edit this gives page-edit. followed by the extension that
    // MIME.getExtension returns.
    return xslStem + "-" + mode + "." + MIME.getExtension(4);
  } 
}
