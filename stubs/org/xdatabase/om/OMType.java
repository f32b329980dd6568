/*
 * Stand-in for the OM database: a type, itself an instance, with its label attribute, its
 * attributes and methods, and the Java class behind the methods.
 */
package org.xdatabase.om;

import java.util.ArrayList;
import java.util.List;

public class OMType extends OMInstance {

    private final String name;

    private final boolean baseType;

    String labelAttribute;

    String className;

    final List<OMAttribute> attributes = new ArrayList<OMAttribute>();

    final List<OMMethod> methods = new ArrayList<OMMethod>();

    OMType(OMWorkspace workspace, String name, boolean baseType) {
        super(null);
        this.name = name;
        this.baseType = baseType;
        baseObject = new OMObject(workspace, name, name);
    }

    public boolean isBaseType() {
        return baseType;
    }

    public OMMethod getMethod(String methodName) {
        for (OMMethod method : methods) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }

    public String getObjectName() {
        return name;
    }

    @Override
    public String getInstanceName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
