/*
 * Stand-in for the OM database utilities: thrown by WorkspaceTool.
 */
package org.sigtec.om.exception;

import org.sigtec.exception.GeneralException;

@SuppressWarnings("serial")
public class NoSuchAttributeException extends GeneralException {

    public NoSuchAttributeException(String message) {
        super(null, null, message);
    }
}
