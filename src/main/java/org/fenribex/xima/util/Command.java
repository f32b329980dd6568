/*
 * Holds the short string codes that name each request command, from fetching instances,
 * collections, views and associations to adding, removing, editing, deleting and invoking methods.
 */
package org.fenribex.xima.util;

/**
 * The {@code Command} class holds the command codes.
 */
public class Command {

    /**
     * All nineteen codes are distinct, so comparing a received code against these constants
     * selects at most one command.
     */
    public static final String GET_INSTANCE = "I";

    public static final String GET_COLLECTION = "C";

    public static final String GET_VIEW = "V";

    public static final String GET_ASSOCIATION = "A";

    public static final String GET_OBJECTS = "O";
    
    public static final String ADD_TO_COLLECTION = "AC";

    public static final String REMOVE_FROM_COLLECTION = "RC";

    public static final String ADD_TO_ASSOCIATION = "AA";

    public static final String REMOVE_FROM_ASSOCIATION = "RA";
    
    public static final String DELETE_OBJECT = "D";
    
    public static final String ADD_NEW_INSTANCE_TO_COLLECTION = "NIC";
    
    public static final String INVOKE_METHOD = "M";
    
    public static final String INVOKE_STATIC_METHOD = "S";
    
    public static final String AQL_QUERY = "Q";
    
    public static final String LINK_NORMAL = "LN";

    public static final String LINK_INVERSE = "LI";
    
    public static final String EDIT_INSTANCE = "EI";
    
    public static final String EDIT_COLLECTION = "EC";
    
    public static final String UPDATE_INSTANCE = "UI";


}
