package org.fenribex.xima.util;

import org.sigtec.exception.GeneralException;

/**
 * The exception that is fired when calling an object method fails.
 * 
 * 
 */

public class MethodException extends GeneralException
{

  //--------------------------------------------------------------------------
  // CONSTRUCTORS
  //


  /**
   * Constructs a new instance.
   */
  
  public MethodException()
  {
    super();
  }
  
  
  /**
   * Constructs a new instance for the specified nested exception.
   * 
   * @param e exception.
   */
  
  public MethodException(Throwable e)
  {
    super(e);
  }

  
  /**
   * Constructs an instance naming the class and method where the call failed, with a message.
   */
  public MethodException(String className, String methodName, String message)
  {
    super(className, methodName, message);
  }
  
  
  /**
   * As above, also keeping the exception that caused the failure.
   */
  public MethodException(String className, String methodName, String message, Throwable e)
  {
    super(className, methodName, message, e);
  }
  
}
