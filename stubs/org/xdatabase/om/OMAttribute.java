/*
 * Stand-in for the OM database: an attribute of a type.
 */
package org.xdatabase.om;

public class OMAttribute {

    private final String name;

    private final OMType type;

    OMAttribute(String name, OMType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public OMType getType() {
        return type;
    }
}
