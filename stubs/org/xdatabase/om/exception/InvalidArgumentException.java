/*
 * Stand-in for the OM database: a value that does not fit its type.
 */
package org.xdatabase.om.exception;

import org.sigtec.exception.GeneralException;

@SuppressWarnings("serial")
public class InvalidArgumentException extends GeneralException {

    public InvalidArgumentException(String message) {
        super(null, null, message);
    }
}
