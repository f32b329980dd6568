/*
 * Stand-in for the OM database utilities: lookups and changes on a workspace.
 */
package org.sigtec.om.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.sigtec.om.exception.InstanceNotFoundException;
import org.sigtec.om.exception.NoSuchAttributeException;
import org.xdatabase.om.OMAssociation;
import org.xdatabase.om.OMAttribute;
import org.xdatabase.om.OMBinType;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMIterator;
import org.xdatabase.om.OMObject;
import org.xdatabase.om.OMType;
import org.xdatabase.om.OMWorkspace;
import org.xdatabase.om.exception.InvalidArgumentException;

public class WorkspaceTool {

    /** The object's instance of the named type; its first instance when no type is named. */
    public static OMInstance getInstance(OMWorkspace ws, String oid, String typeName)
            throws InstanceNotFoundException {
        OMObject object = ws.getObject(oid);
        if (object != null && typeName == null && object.getTypes().hasNext()) {
            return object.getInstance(object.getTypes().next());
        }
        OMInstance instance = object == null || typeName == null ? null : object.getInstance(typeName);
        if (instance == null) {
            throw new InstanceNotFoundException(oid + ":" + typeName);
        }
        return instance;
    }

    public static OMInstance getInstance(OMObject object, OMType type) throws InstanceNotFoundException {
        OMInstance instance = object == null ? null : object.getInstance(type);
        if (instance == null) {
            throw new InstanceNotFoundException(String.valueOf(type));
        }
        return instance;
    }

    /** The schema, whose instance name is its name. */
    public static OMInstance getSchema(OMWorkspace ws) {
        return ws.getSchema();
    }

    /** The instances of the schema's own types. */
    public static Collection<OMInstance> getObjects(OMWorkspace ws, String schemaName) {
        List<OMInstance> result = new ArrayList<OMInstance>();
        for (OMObject object : ws.getObjects()) {
            for (Iterator<OMType> types = object.getTypes(); types.hasNext();) {
                OMType type = types.next();
                if (ws.isSchemaType(type)) {
                    result.add(object.getInstance(type));
                }
            }
        }
        return result;
    }

    /** Every collection and association of the workspace. */
    public static OMIterator getCollections(OMWorkspace ws) {
        List<OMCollection> result = new ArrayList<OMCollection>();
        for (OMObject object : new ArrayList<OMObject>(ws.getObjects())) {
            OMCollection collection = ws.getCollection(object.getOID());
            if (collection != null) {
                result.add(collection);
            }
        }
        return new OMIterator(result.iterator());
    }

    /**
     * A link per association whose source type is the type, and an inverse one per association
     * whose target type is it.
     */
    public static Iterator<Link> getLinks(OMWorkspace ws, String schemaName, OMObject object, OMType type) {
        List<Link> links = new ArrayList<Link>();
        for (OMIterator collections = getCollections(ws); collections.hasNext();) {
            OMInstance collection = collections.nextInstance();
            if (collection instanceof OMAssociation) {
                OMBinType pairType = (OMBinType) ((OMAssociation) collection).getMemberType();
                String name = collection.getInstanceName();
                String oid = collection.getBaseObject().getOID();
                if (pairType.getSource() == type) {
                    links.add(new Link(name, oid, false, pairType.getTarget().getInstanceName()));
                }
                if (pairType.getTarget() == type) {
                    links.add(new Link(name, oid, true, pairType.getSource().getInstanceName()));
                }
            }
        }
        return links.iterator();
    }

    /** Sets the attribute from text: parsed for a base type, an OID for a complex one. */
    public static void changeAttributeValue(OMWorkspace ws, OMInstance instance, OMAttribute attribute,
            String text) throws InvalidArgumentException, NoSuchAttributeException {
        boolean known = false;
        for (Iterator<OMAttribute> attributes = ws.getAttributes(instance.getInstanceType()); attributes.hasNext();) {
            known |= attributes.next() == attribute;
        }
        if (!known) {
            throw new NoSuchAttributeException(attribute.getName());
        }
        OMType type = attribute.getType();
        Object value;
        if (type.isBaseType()) {
            try {
                value = ws.createBaseTypeInstance(type, text);
            } catch (IllegalArgumentException e) {
                throw new InvalidArgumentException(text);
            }
        } else if (text.isEmpty()) {
            value = null;
        } else {
            OMObject target = ws.getObject(text);
            value = target == null ? null : target.getInstance(type);
            if (value == null) {
                throw new InvalidArgumentException(text);
            }
        }
        instance.setAttributeValue(attribute.getName(), value);
    }
}
