/*
 * Passes class name, method name, cause text and the underlying throwable unchanged to
 * GeneralException.
 */
package org.fenribex.xima.jdom.util;

import org.sigtec.exception.GeneralException;

/**
 * Exceptions of the package org.fenribex.xima.jdom.*.
 */
public class OmsJdomException extends GeneralException {
  
  public OmsJdomException(String clazz, String method, String cause, Throwable exception) {
    super(clazz, method, cause, exception);
  }
}
