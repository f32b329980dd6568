/*
 * Stand-in for the OM database: a method of a type with its parameter types.
 */
package org.xdatabase.om;

import java.util.Iterator;
import java.util.List;

public class OMMethod {

    private final String name;

    private final List<OMType> parameterTypes;

    OMMethod(String name, List<OMType> parameterTypes) {
        this.name = name;
        this.parameterTypes = parameterTypes;
    }

    public String getName() {
        return name;
    }

    public Iterator<OMType> getParameterTypes() {
        return parameterTypes.iterator();
    }
}
