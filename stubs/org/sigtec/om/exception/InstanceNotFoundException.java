/*
 * Stand-in for the OM database utilities: thrown by WorkspaceTool.
 */
package org.sigtec.om.exception;

import org.sigtec.exception.GeneralException;

@SuppressWarnings("serial")
public class InstanceNotFoundException extends GeneralException {

    public InstanceNotFoundException(String message) {
        super(null, null, message);
    }
}
