package org.fenribex.xima.util;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xdatabase.om.OMMethod;
import org.xdatabase.om.OMType;
import org.xdatabase.om.OMWorkspace;

/**
 * The MethodDescriptor class is used to parse the AQL method string and store the argument
 * information in a datastructure.
 */
public class MethodDescriptor {

    private static final String CLASSNAME = "MethodDescriptor";

    private static final String METHOD_PARSE_OM_METHOD = "parseOMMethod";

    /**
     * Only the first "(" and the first ")" in the method string are used.
     */
    private static final String ARGUMENT_START = "(";

    private static final String ARGUMENT_END = ")";

    private static final String ARGUMENT_DELIMITER = ",";

    private String methodName;

    /**
     * Null when the string has no "(" or the method declares no parameters.
     */
    private List<Object> arguments;

    /**
     * Constructs a new method descriptor holding the name of the method to be executed and the
     * arguments.
     * 
     * @param methodName
     *            the method's name
     * @param arguments
     *            the method's arguments
     */
    public MethodDescriptor(String methodName, List<Object> arguments) {
        this.methodName = methodName;
        this.arguments = arguments;
    }

    /**
     * Returns the name of the method described by this descriptor.
     * 
     * @return the method's name
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns the arguments of the method.
     * 
     * @return the method's arguments
     */
    public List<Object> getArguments() {
        return arguments;
    }

    /**
     * Parses the method passed as <tt>String</tt> into a <tt>MethodDescriptor</tt> object.
     * 
     * @param objectType
     *            the type of object hosting the method
     * @param method
     *            the method as <tt>String</tt>
     * @return the <tt>MethodDescriptor</tt> object created from the information extracted from the
     *         <tt>String</tt> representation of the method
     */
    public static MethodDescriptor parseOMMethod(OMType objectType, String method)
            throws MethodException {
        // For "area(2,3)" the name is "area" and the argument text is "2,3". For "area" the name
        // is "area" and the arguments are null.
        String name = null;
        List<Object> args = null;
        String argumentString = null;
        int start = -1;
        int end = -1;
        if ((start = method.indexOf(ARGUMENT_START)) != -1) {
            // arguments
            if ((end = method.indexOf(ARGUMENT_END)) != -1) {
                name = method.substring(0, start);
                argumentString = method.substring(start + 1, end);
                try {
                    args = createArgumentList(objectType, name,
                            argumentString);
                } catch (IllegalArgumentException e) {
                    // Too few arguments are reported as WRONG_ARGUMENTS; extra arguments are
                    // ignored.
                    throw new MethodException(CLASSNAME, METHOD_PARSE_OM_METHOD, Message.WRONG_ARGUMENTS, e);
                }
            } else { // we have a problem with ( and ) !
                // A "(" without a following ")" cannot be parsed.
                throw new MethodException(CLASSNAME, METHOD_PARSE_OM_METHOD,
                        Message.METHOD_ARGUMENTS);
            }
        } else {
            // no arguments
            return new MethodDescriptor(method, null);
        }
        // args may still be null for a method without parameters, even when "()" was given.
        return new MethodDescriptor(name, args);
    }

    /**
     * Creates a list of arguments for the given object type and method. Since this method has to
     * retrieve method information of an object it could also serve for a check whether the method
     * is implemented by the given object type.
     * 
     * @param type
     *            the OMType of an object
     * @param method
     *            the name of the method
     * @param argumentString
     *            the arguments passed in <tt>String</tt> representation
     * @return the arguments as list of <tt>Object</tt>s
     */
    private static List<Object> createArgumentList(OMType type, String method,
            String argumentString) throws IllegalArgumentException {
        // The workspace is used both to test for base types and to look up objects by ID.
        OMWorkspace ws = type.getWorkspace();
        List<Object> arguments = null;
        // get all arguments
        StringTokenizer args = new StringTokenizer(argumentString,
                ARGUMENT_DELIMITER);
        // get the method object for the specified method name
        OMMethod methodDescriptor = type.getMethod(method);
        // get the types of the parameters
        Iterator parameterTypes = methodDescriptor.getParameterTypes();
        // if the method uses parameters create a vector to store them
        if (parameterTypes.hasNext()) {
            // Stays null for methods without parameters, so callers get null, not an empty list.
            arguments = new Vector<Object>();
        }
        // Each declared parameter takes the next token in order. Tokens are not trimmed, so "f(1,
        // 2)" passes " 2". Empty tokens are skipped, so "a,,b" gives two tokens.
        while (parameterTypes.hasNext()) {
            OMType currentType = (OMType) parameterTypes
                    .next();
            if (args.hasMoreTokens()) {
                if (ws.isBaseType(currentType)) {
                    // a basetype argument is created from its string value
                    arguments.add(ws.createBaseTypeInstance(
                            currentType, args.nextToken()));
                } else {
                    // A token for a non-base type is an object ID. That object's instance of the
                    // parameter type is passed.
                    arguments.add(ws.getObject(args.nextToken())
                            .getInstance(currentType.getInstanceName()));
                }
            } else { // there are not enough arguments
                // Caught in parseOMMethod and rethrown as MethodException.
                throw new IllegalArgumentException();
            }
        }
        return arguments;
    }
}
