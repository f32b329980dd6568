package org.fenribex.xima.util;

import java.util.List;

import org.jdom.Element;
import org.xdatabase.om.OMAssociation;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMObject;
import org.xdatabase.om.OMType;
import org.fenribex.xima.jdom.OmsJdomAssociation;
import org.fenribex.xima.jdom.OmsJdomCollection;
import org.fenribex.xima.jdom.OmsJdomInstance;
import org.fenribex.xima.jdom.OmsJdomResult;
import org.fenribex.xima.jdom.OmsJdomView;
import org.fenribex.xima.jdom.OmsJdomWarning;
import org.fenribex.xima.jdom.util.OmsJdomException;

/**
 * The {@code MethodDispatcher} class invokes methods on objects and wraps their results.
 * 
 */
public class MethodDispatcher {

    /**
     * Methods for invoking methods on objects without size-limitation.
     * 
     * @param object
     *            The source object.
     * @param type
     *            The source object type.
     * @param method
     *            The name of the method to execute.
     * @return If the ruturn type exists return {@link OmsJdomInstance} if the
     *         return type is a single object, {@link OmsJdomCollection} if the
     *         return type is a set of objects.
     * @throws OmsJdomException
     */
    public static Element invokeMethod(OMObject object, String type, String method)
            throws OmsJdomException {
        // Without a size table, collection results are not paged.
        return invokeMethod(object, type, method, null);
    }

    /**
     * Methods for invoking methods on objects.
     * 
     * @param object
     *            The source object.
     * @param type
     *            The source object type.
     * @param method
     *            The name of the method to execute.
     * @param sizeTable
     *            The sizeTable used for a paged result view.
     * @return If the ruturn type exists return {@link OmsJdomInstance} if the
     *         return type is a single object, {@link OmsJdomCollection} if the
     *         return type is a set of objects.
     * @throws OmsJdomException
     */
    public static Element invokeMethod(OMObject object, String type, String method,
            SizeTable sizeTable) throws OmsJdomException {
        // The type name is resolved in the object's own workspace.
        OMType objectType = object.getWorkspace().getType(type);
        OMInstance instance = object.getInstance(objectType);
        Object result = null;
        // If the object has no instance of this type, no method runs and NO_RESULT is returned.
        if (instance != null) {
            try {
                MethodDescriptor methodDescriptor = MethodDescriptor.parseOMMethod(objectType,
                        method);
                String methodName = methodDescriptor.getMethodName();
                List<Object> arguments = methodDescriptor.getArguments();
                // A method without arguments is called with a null argument array.
                result = (arguments != null) ? instance.execMethod(methodName, arguments.toArray())
                        : instance.execMethod(methodName, null);
            } catch (MethodException e) {
                // Parse errors become a warning element instead of an exception.
                return new OmsJdomWarning(e.getMessage());
            }
        }
        // if something is returned process the result otherwise return
        // a no-result message
        if (result != null) {
            return wrapResult(result, sizeTable);
        } else {
            // Also returned when the invoked method itself returns null.
            return new OmsJdomResult("", Message.NO_RESULT);
        }
    }

    /**
     * Static method invocation is not supported.
     * 
     * @param className
     *            the class
     * @param method
     *            the method
     * @return always <tt>null</tt>
     */
    public static Element invokeStaticMethod(String className, String method) {
        // Always null; callers must handle the missing element.
        return null;
    }

    /**
     * Check the returned result and wrap it to an OMS_JDOM Object.
     * 
     * @param result
     * @param sizeTable
     * @return the wrapped result
     * @throws OmsJdomException
     */
    private static Element wrapResult(Object result, SizeTable sizeTable) throws OmsJdomException {
        // The association test comes first, so a result matching both types is wrapped as an
        // association.
        if (result instanceof OMAssociation) {
            return new OmsJdomAssociation((OMAssociation) result);
        } else if (result instanceof OMCollection) {
            // check if it is a view
            OMCollection views = ((OMCollection) result).getWorkspace().getCollection(
                    "OMSViews");
            if (views != null && views.contains(result)) {
                if (sizeTable != null) {
                    return new OmsJdomView((OMCollection) result, 1, sizeTable);
                } else {
                    return new OmsJdomView((OMCollection) result);
                }
            } else {
                if (sizeTable != null) {
                    return new OmsJdomCollection((OMCollection) result, 1, sizeTable);
                } else {
                    return new OmsJdomCollection((OMCollection) result);
                }
            }
        }
        // check if it is an instance
        else if (result instanceof OMInstance) {
            if (sizeTable != null) {
                // With a size table, the instance wrapper gets 1 but not the table itself.
                return new OmsJdomInstance((OMInstance) result, 1);
            } else {
                return new OmsJdomInstance((OMInstance) result);
            }
        }
        // return an OmsJdomResult as any other object which returned a result
        else {
            // Any other result is wrapped as its toString text.
            return new OmsJdomResult("", result.toString());
        }

    }
}
