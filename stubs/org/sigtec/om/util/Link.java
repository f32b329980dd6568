/*
 * Stand-in for the OM database utilities: a link from a type through an association to the type
 * at its other end.
 */
package org.sigtec.om.util;

public class Link {

    private final String associationName;

    private final String associationOID;

    private final boolean inverse;

    private final String target;

    public Link(String associationName, String associationOID, boolean inverse, String target) {
        this.associationName = associationName;
        this.associationOID = associationOID;
        this.inverse = inverse;
        this.target = target;
    }

    public String getAssociationName() {
        return associationName;
    }

    public String getAssociationOID() {
        return associationOID;
    }

    public boolean isInverse() {
        return inverse;
    }

    public String getTarget() {
        return target;
    }
}
