/*
 * Stand-in for the OM database: the instance of one type on an object, holding that type's
 * attribute values.
 */
package org.xdatabase.om;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OMInstance {

    private static final Logger LOGGER = Logger.getLogger(OMInstance.class.getName());

    OMObject baseObject;

    private final OMType type;

    private final Map<String, Object> values = new HashMap<String, Object>();

    public OMInstance(OMType type) {
        this.type = type;
    }

    public OMObject getBaseObject() {
        return baseObject;
    }

    public OMType getInstanceType() {
        return type;
    }

    public String getInstanceName() {
        return baseObject.getObjectName();
    }

    public OMWorkspace getWorkspace() {
        return baseObject.getWorkspace();
    }

    /** The value of the type's label attribute as text, never null. */
    public String getOMLabel() {
        Object label = type.labelAttribute == null ? null : values.get(type.labelAttribute);
        return label == null ? "" : label.toString();
    }

    public Object getAttributeValue(String name) {
        return values.get(name);
    }

    public void setAttributeValue(String name, Object value) {
        values.put(name, value);
    }

    /**
     * Calls the public static method of that name on the type's Java class, with this instance
     * and then the arguments. Answers null when there is no such method or it fails.
     */
    public Object execMethod(String name, Object[] arguments) {
        Object[] args = new Object[1 + (arguments == null ? 0 : arguments.length)];
        args[0] = this;
        if (arguments != null) {
            System.arraycopy(arguments, 0, args, 1, arguments.length);
        }
        try {
            for (Method method : Class.forName(type.className).getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    return method.invoke(null, args);
                }
            }
            LOGGER.warning("No method " + name + " for " + type);
        } catch (ReflectiveOperationException | RuntimeException e) {
            LOGGER.log(Level.SEVERE, "Method " + name + " failed", e);
        }
        return null;
    }

    @Override
    public String toString() {
        return getOMLabel();
    }
}
