/*
 * Stand-in for the OM database: the type of the pairs of an association.
 */
package org.xdatabase.om;

public class OMBinType extends OMType {

    private final OMType source;

    private final OMType target;

    OMBinType(OMWorkspace workspace, String name, OMType source, OMType target) {
        super(workspace, name, false);
        this.source = source;
        this.target = target;
    }

    public OMType getSource() {
        return source;
    }

    public OMType getTarget() {
        return target;
    }
}
