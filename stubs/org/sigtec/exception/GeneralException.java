/*
 * Stand-in for the sigtec checked base exception.
 */
package org.sigtec.exception;

@SuppressWarnings("serial")
public class GeneralException extends Exception {

    public GeneralException() {
        super();
    }

    public GeneralException(Throwable cause) {
        super(cause);
    }

    public GeneralException(String className, String methodName, String message) {
        super(message);
    }

    public GeneralException(String className, String methodName, String message, Throwable cause) {
        super(message, cause);
    }
}
