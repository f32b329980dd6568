/*
 * Stand-in for the OM database: one pair of an association.
 */
package org.xdatabase.om;

public class OMBinObject extends OMObject {

    private final OMObject source;

    private final OMObject target;

    OMBinObject(OMWorkspace workspace, OMObject source, OMObject target) {
        super(workspace, workspace.nextOID(), null);
        this.source = source;
        this.target = target;
    }

    public OMObject getSource() {
        return source;
    }

    public OMObject getTarget() {
        return target;
    }
}
