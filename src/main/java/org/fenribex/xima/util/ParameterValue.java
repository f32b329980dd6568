/*
 * Mode values; ServletUtils falls back to BROWSE when the session holds no mode string.
 */
package org.fenribex.xima.util;

public class ParameterValue
{
  //mode
  public static final String BROWSE       = "browse";
  public static final String EDIT         = "edit";
  public static final String FORMS        = "forms";
}
