/*
 * Stand-in for the sigtec exception thrown by code that is not implemented.
 */
package org.sigtec.exception;

@SuppressWarnings("serial")
public class NotImplementedException extends RuntimeException {
}
