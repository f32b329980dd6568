/*
 * Holds the short names of request parameters, grouped by feature. MODE also names the session
 * attribute from which ServletUtils reads the stylesheet mode.
 */
package org.fenribex.xima.util;

public class Parameter
{
  //general
	public static final String COMMAND        = "c";
  public static final String ID             = "i";
  public static final String TYPE               = "t";
  public static final String METHOD             = "m";
  /**
   * CLASS uses "cl", so its value differs from COMMAND's "c".
   */
  public static final String CLASS              = "cl";
  public static final String QUERY              = "q";
  public static final String START              = "s";
  public static final String LINK_ASSOC         = "a";
  
  public static final String MODE = "mode";
  public static final String COLLECTION = "cid"; 
  public static final String DOMAIN = "d";
  public static final String RANGE = "r";
  
  //image
  public static final String IMAGE_SOURCE = "src";
  public static final String MAX_WIDTH = "maxWidth";
  public static final String MAX_HEIGHT = "maxHeight";
  /**
   * IMAGE_FORMAT and SOUND_FORMAT share the value "format", so one request parameter name carries
   * either meaning, depending on which feature reads it.
   */
  public static final String IMAGE_FORMAT = "format";
  public static final String LOCK_RATIO = "lockRatio";
  
  //TTS
  public static final String TTS_TEXT = "text";
  
  //sound
  public static final String SOUND_FORMAT = "format";
  
  // Control
  public static final String EXPORT = "export";
  public static final String SAVE_DUMP = "saveDump";
  public static final String LOAD_DUMP = "loadDump";
  public static final String CHECKPOINT = "checkpoint";
    
  public static final String USER_AGENT = "userAgent";
  
  // Media
  public static final String MIME = "mime";
  
}
