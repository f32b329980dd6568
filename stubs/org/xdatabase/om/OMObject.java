/*
 * Stand-in for the OM database (an in-memory object database, see Database): an object with an
 * OID, perhaps a name, dressed with one instance per type.
 */
package org.xdatabase.om;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class OMObject {

    private final OMWorkspace workspace;

    private final String oid;

    private final String name;

    private final Map<OMType, OMInstance> instances = new LinkedHashMap<OMType, OMInstance>();

    OMObject(OMWorkspace workspace, String oid, String name) {
        this.workspace = workspace;
        this.oid = oid;
        this.name = name;
    }

    public String getOID() {
        return oid;
    }

    public String getObjectName() {
        return name;
    }

    public OMWorkspace getWorkspace() {
        return workspace;
    }

    public boolean isDressedWith(OMType type) {
        return instances.containsKey(type);
    }

    public boolean isDressedWith(String typeName) {
        return getInstance(typeName) != null;
    }

    public void dress(OMInstance instance) {
        instance.baseObject = this;
        instances.put(instance.getInstanceType(), instance);
    }

    public OMInstance getInstance(OMType type) {
        return instances.get(type);
    }

    public OMInstance getInstance(String typeName) {
        for (OMInstance instance : instances.values()) {
            if (instance.getInstanceType().getInstanceName().equals(typeName)) {
                return instance;
            }
        }
        return null;
    }

    public Iterator<OMType> getTypes() {
        return instances.keySet().iterator();
    }

    Collection<OMInstance> instances() {
        return instances.values();
    }
}
