/*
 * Stand-in for the OM database: the workspace that holds the objects and types, and reads and
 * writes them as a dump.
 *
 * The dump is plain text, one declaration a line, fields separated by tabs (a tab, a line break
 * and a backslash in a field are written \t, \n and \\):
 *   schema NAME | type NAME LABEL_ATTRIBUTE JAVA_CLASS | bintype NAME SOURCE_TYPE TARGET_TYPE
 *   attribute TYPE NAME ATTRIBUTE_TYPE | method TYPE NAME PARAMETER_TYPE...
 *   object OID [NAME] | instance OID TYPE | collection OID NAME MEMBER_TYPE
 *   association OID NAME BINTYPE | value OID TYPE ATTRIBUTE TEXT
 *   member COLLECTION_OID TEXT | pair ASSOCIATION_OID SOURCE_OID TARGET_OID
 * Complex values and members are written as OIDs. Every object comes before the values, members
 * and pairs that name it.
 */
package org.xdatabase.om;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OMWorkspace {

    public static final String COLLECTION = "OMCollection";

    public static final String ASSOCIATION = "OMAssociation";

    private static final String[] BASE_TYPES = {"string", "integer", "double", "boolean"};

    private final Map<String, OMObject> objects = new LinkedHashMap<String, OMObject>();

    private final Map<String, OMType> types = new LinkedHashMap<String, OMType>();

    private String schemaName;

    private int nextOID;

    public OMWorkspace() {
        clear();
    }

    private void clear() {
        objects.clear();
        types.clear();
        schemaName = null;
        nextOID = 1;
        for (String name : BASE_TYPES) {
            types.put(name, new OMType(this, name, true));
        }
        types.put(COLLECTION, new OMType(this, COLLECTION, false));
        types.put(ASSOCIATION, new OMType(this, ASSOCIATION, false));
    }

    /** The object of that OID, else the object of that name, else null. */
    public OMObject getObject(String id) {
        OMObject object = id == null ? null : objects.get(id);
        if (object == null && id != null) {
            for (OMObject candidate : objects.values()) {
                if (id.equals(candidate.getObjectName())) {
                    return candidate;
                }
            }
        }
        return object;
    }

    public OMCollection getCollection(String id) {
        OMObject object = getObject(id);
        if (object != null) {
            for (OMInstance instance : object.instances()) {
                if (instance instanceof OMCollection) {
                    return (OMCollection) instance;
                }
            }
        }
        return null;
    }

    public OMAssociation getAssociation(String id) {
        OMCollection collection = getCollection(id);
        return collection instanceof OMAssociation ? (OMAssociation) collection : null;
    }

    public OMType getType(String name) {
        return types.get(name);
    }

    public Iterator<OMAttribute> getAttributes(OMType type) {
        return type.attributes.iterator();
    }

    public Iterator<OMMethod> getMethods(OMType type) {
        return type.methods.iterator();
    }

    public OMObject createObject(String name) {
        OMObject object = new OMObject(this, nextOID(), name);
        objects.put(object.getOID(), object);
        return object;
    }

    public OMInstance createInstance(String typeName) {
        return new OMInstance(types.get(typeName));
    }

    public void deleteObject(OMObject object) {
        if (object != null) {
            objects.remove(object.getOID());
        }
    }

    public boolean isBaseType(OMType type) {
        return type.isBaseType();
    }

    /** Parses the text for the base type; throws an IllegalArgumentException when it does not. */
    public Object createBaseTypeInstance(OMType type, String text) {
        switch (type.getInstanceName()) {
        case "integer":
            return Integer.valueOf(text.trim());
        case "double":
            return Double.valueOf(text.trim());
        case "boolean":
            if (!text.trim().matches("true|false")) {
                throw new IllegalArgumentException(text);
            }
            return Boolean.valueOf(text.trim());
        default:
            return text;
        }
    }

    public String getSchemaName() {
        return schemaName;
    }

    /** The schema, whose instance name is its name. */
    public OMInstance getSchema() {
        OMInstance schema = new OMInstance(null);
        schema.baseObject = new OMObject(this, schemaName, schemaName);
        return schema;
    }

    public Collection<OMObject> getObjects() {
        return objects.values();
    }

    /** Whether the type is one of the schema's own, neither a base nor a meta type. */
    public boolean isSchemaType(OMType type) {
        return !type.isBaseType() && !(type instanceof OMBinType) && !type.getInstanceName().equals(COLLECTION)
                && !type.getInstanceName().equals(ASSOCIATION);
    }

    String nextOID() {
        return Integer.toString(nextOID++);
    }

    /** An object that holds a computed collection and is not kept in the workspace. */
    OMObject transientObject(String name) {
        return new OMObject(this, nextOID(), name);
    }

    /** Writes the workspace as a dump. */
    public synchronized void write(PrintWriter out) {
        line(out, "schema", schemaName);
        for (OMType type : types.values()) {
            if (type instanceof OMBinType) {
                OMBinType bin = (OMBinType) type;
                line(out, "bintype", bin.getInstanceName(), bin.getSource().getInstanceName(),
                        bin.getTarget().getInstanceName());
            } else if (isSchemaType(type)) {
                line(out, "type", type.getInstanceName(), type.labelAttribute, type.className);
            }
        }
        for (OMType type : types.values()) {
            for (OMAttribute attribute : type.attributes) {
                line(out, "attribute", type.getInstanceName(), attribute.getName(),
                        attribute.getType().getInstanceName());
            }
            for (OMMethod method : type.methods) {
                List<String> fields = new ArrayList<String>(Arrays.asList("method", type.getInstanceName(),
                        method.getName()));
                for (Iterator<OMType> parameters = method.getParameterTypes(); parameters.hasNext();) {
                    fields.add(parameters.next().getInstanceName());
                }
                line(out, fields.toArray(new String[0]));
            }
        }
        for (OMObject object : objects.values()) {
            OMInstance first = object.instances().isEmpty() ? null : object.instances().iterator().next();
            if (first instanceof OMCollection) {
                line(out, first instanceof OMAssociation ? "association" : "collection", object.getOID(),
                        object.getObjectName(), ((OMCollection) first).getMemberType().getInstanceName());
                continue;
            }
            line(out, "object", object.getOID(), object.getObjectName());
            for (OMInstance instance : object.instances()) {
                line(out, "instance", object.getOID(), instance.getInstanceType().getInstanceName());
            }
        }
        for (OMObject object : objects.values()) {
            for (OMInstance instance : object.instances()) {
                if (instance instanceof OMCollection) {
                    continue;
                }
                for (OMAttribute attribute : instance.getInstanceType().attributes) {
                    Object value = instance.getAttributeValue(attribute.getName());
                    if (value != null) {
                        line(out, "value", object.getOID(), instance.getInstanceType().getInstanceName(),
                                attribute.getName(), text(value));
                    }
                }
            }
        }
        for (OMObject object : objects.values()) {
            for (OMInstance instance : object.instances()) {
                if (instance instanceof OMAssociation) {
                    for (Object member : ((OMAssociation) instance).members) {
                        OMBinObject pair = (OMBinObject) member;
                        line(out, "pair", object.getOID(), pair.getSource().getOID(), pair.getTarget().getOID());
                    }
                } else if (instance instanceof OMCollection) {
                    for (Object member : ((OMCollection) instance).members) {
                        line(out, "member", object.getOID(), text(member));
                    }
                }
            }
        }
        out.flush();
    }

    /** Replaces the content of this workspace by the dump read. */
    public synchronized void read(BufferedReader in) throws IOException {
        clear();
        int maxOID = 0;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = unescape(f[i]);
            }
            switch (f[0]) {
            case "schema":
                schemaName = f[1];
                break;
            case "type":
                OMType type = new OMType(this, f[1], false);
                type.labelAttribute = f[2];
                type.className = f[3];
                types.put(f[1], type);
                break;
            case "bintype":
                types.put(f[1], new OMBinType(this, f[1], types.get(f[2]), types.get(f[3])));
                break;
            case "attribute":
                types.get(f[1]).attributes.add(new OMAttribute(f[2], types.get(f[3])));
                break;
            case "method":
                List<OMType> parameters = new ArrayList<OMType>();
                for (int i = 3; i < f.length; i++) {
                    parameters.add(types.get(f[i]));
                }
                types.get(f[1]).methods.add(new OMMethod(f[2], parameters));
                break;
            case "object":
                objects.put(f[1], new OMObject(this, f[1], f.length > 2 ? f[2] : null));
                break;
            case "instance":
                objects.get(f[1]).dress(createInstance(f[2]));
                break;
            case "collection":
            case "association":
                OMObject object = new OMObject(this, f[1], f[2]);
                objects.put(f[1], object);
                object.dress(f[0].equals("collection") ? new OMCollection(types.get(COLLECTION), types.get(f[3]))
                        : new OMAssociation(types.get(ASSOCIATION), (OMBinType) types.get(f[3])));
                break;
            case "value":
                OMInstance instance = objects.get(f[1]).getInstance(f[2]);
                for (OMAttribute attribute : instance.getInstanceType().attributes) {
                    if (attribute.getName().equals(f[3])) {
                        instance.setAttributeValue(f[3], parse(attribute.getType(), f[4]));
                    }
                }
                break;
            case "member":
                OMCollection collection = getCollection(f[1]);
                collection.members.add(collection.getMemberType().isBaseType()
                        ? createBaseTypeInstance(collection.getMemberType(), f[2]) : objects.get(f[2]));
                break;
            case "pair":
                getAssociation(f[1]).add(objects.get(f[2]), objects.get(f[3]));
                break;
            default:
                throw new IOException("Unknown dump line: " + line);
            }
            if (f[0].matches("object|collection|association") && f[1].matches("\\d+")) {
                maxOID = Math.max(maxOID, Integer.parseInt(f[1]));
            }
        }
        nextOID = maxOID + 1;
    }

    private Object parse(OMType type, String text) {
        if (type.isBaseType()) {
            return createBaseTypeInstance(type, text);
        }
        // A value that names a deleted object is dropped.
        OMObject target = objects.get(text);
        return target == null ? null : target.getInstance(type);
    }

    private static String unescape(String field) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            if (c == '\\' && i + 1 < field.length()) {
                c = field.charAt(++i);
                c = c == 't' ? '\t' : c == 'n' ? '\n' : c;
            }
            text.append(c);
        }
        return text.toString();
    }

    private static String text(Object value) {
        return value instanceof OMInstance ? ((OMInstance) value).getBaseObject().getOID()
                : value instanceof OMObject ? ((OMObject) value).getOID() : value.toString();
    }

    private static void line(PrintWriter out, String... fields) {
        StringBuilder line = new StringBuilder();
        for (String field : fields) {
            if (field == null) {
                continue;
            }
            if (line.length() > 0) {
                line.append('\t');
            }
            line.append(field.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n"));
        }
        out.println(line);
    }
}
