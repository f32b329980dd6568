/*
 * Central table of fixed strings that the service's classes pass to loggers and exceptions, so the
 * same wording appears wherever a condition is reported.
 */
package org.fenribex.xima.util;

/**
 * The {@code Message} class stores all messages used in the XIMA Service.
 */
public class Message {

    public static final String ACCESS_DENIED = "Access denied";

    public static final String ASSOCIATION_ADD_FAILURE = "Add to association failed";

    public static final String ASSOCIATION_FAILURE = "Associate failed";

    public static final String ASSOCIATION_MISMATCH = "Association and objects do not match";

    public static final String ASSOCIATION_NOT_FOUND = "Association not found";

    public static final String ASSOCIATION_REMOVE_FAILURE = "Remove from association failed";

    public static final String ATTRIBUTE_NOT_FOUND = "Attribute not found";

    public static final String BAD_COMMAND = "Bad command";

    /**
     * Thrown by LinkDispatcher when the association is unknown or following the link yields no
     * target collection.
     */
    public static final String BAD_LINK = "Bad link";

    public static final String BASETYPE_COLLECTION_VIEW = "Basetype collection can not be a view";

    public static final String CHECKPOINT_CREATED = "Checkpoint created";

    public static final String CHECKPOINT_FAILURE = "Checkpoint failed";

    public static final String CLASS_NOT_FOUND = "Class not found";

    public static final String COLLECTION_ADD_FAILURE = "Add to collection failed";

    public static final String COLLECTION_MISMATCH = "Collection and object do not match";

    public static final String COLLECTION_NOT_FOUND = "Collection not found";

    public static final String COLLECTION_REMOVE_FAILURE = "Remove from collection failed";

    public static final String EDIT_COLLECTION_FAILURE = "Edit of collection failed";

    public static final String EDIT_INSTANCE_FAILURE = "Edit of instance failed";

    public static final String ILLEGAL_ARGUMENTS = "Illegal arguments";

    public static final String ILLEGAL_PARAMETERS = "Illegal parameters";

    /**
     * Logged by ImageProcessor when the WBMP filter is interrupted.
     */
    public static final String IMAGE_TRANSFORMATION_ERROR = "Image transformation error";

    public static final String INSTANCE_NOT_FOUND = "Instance not found";

    public static final String INSTANCE_UPDATE_FAILURE = "Instance update failed";

    public static final String INVALID_ARGUMENT = "Invalid argument";

    public static final String INVALID_STYLESHEET = "Invalid stylesheet";

    public static final String LINK_NOT_FOUND = "Link not found";

    /**
     * Built by concatenating two literals, so it is still a compile-time constant;
     * MethodDescriptor reports it when a '(' has no matching ')'.
     */
    public static final String METHOD_ARGUMENTS = "The format for " + "a method call with arguments is 'methodName(arg1,... argN)'";

    public static final String MIME = "Mime Type";

    public static final String MIME_NOT_SUPPORTED = "MIME type not supported";

    public static final String NEW_INSTANCE = "New instance created";

    public static final String NO_QUERY_SUPPORT = "Queries not supported";

    /**
     * MethodDispatcher wraps this in an OmsJdomResult when an invoked method returns null or the
     * object lacks the requested type.
     */
    public static final String NO_RESULT = "[no result]";
    
    public static final String NO_SUCH_ATTRIBUTE = "No such attribute";
    
    public static final String NOT_LOGGED_IN = "Not logged in";

    public static final String OBJECT_DELETED = "Deleted object";

    public static final String OBJECT_DELETE_FAILURE = "Delete of object failed";

    public static final String OBJECTS_NOT_FOUND = "Objects not found";

    public static final String PROCESSING_STYLESHEET = "Processing stylesheet";

    /**
     * Logged by WmlTransformer once per pass of its size-reduction loop, before each
     * re-transformation.
     */
    public static final String REDUCING = "Reducing...";

    public static final String SAVE_COLLECTION = "Save collection";

    public static final String SAVE_INSTANCE = "Save instance";

    /**
     * Used both as log text and as the IllegalStateException message when an XSLT run fails, and
     * logged by XmlTransformer on a write failure.
     */
    public static final String TRANSFORMATION_FAILURE = "XSLT transformation failed";

    /**
     * Logged by AbstractTransformer only after a transform succeeds, before the buffered output is
     * written out.
     */
    public static final String TRANSFORMATION_FINISHED = "Transformation finished";

    public static final String TRANSFORMING_IMAGE = "Transforming image";

    public static final String TRANSFORMING_PDF = "Transforming PDF file";

    public static final String UNSUPPORTED_COMMAND = "Unsupported command";

    public static final String USE_ASSOCIATION = "Use JdomAssociation for associations";

    public static final String USER_AGENT = "User Agent";

    public static final String VIEW_NOT_FOUND = "View not found";

    /**
     * MethodDescriptor reports this when the argument string has fewer comma-separated tokens than
     * the method has parameters.
     */
    public static final String WRONG_ARGUMENTS = "Wrong number of arguments";

    public static final String WRONG_COLLECTION = "Wrong collection";

    public static final String WRONG_HEIGHT = "Parameter 'maxHeight' not defined";

    public static final String WRONG_WIDTH = "Parameter 'maxWwidth' not defined";
    
    /**
     * From here on the constants are camel-case or lowercase identifiers rather than sentences,
     * unlike the messages above.
     */
    public static final String OBJECT_ID = "objectID";
    
    public static final String ASSOCIATION_ID = "associationID";
    
    public static final String TYPE = "type";
    
    public static final String COLLECTION_ID = "collectionID";
    
    public static final String MEMBERTYPE = "membertype";
    
    public static final String DOMAIN_ID = "domainID";
    
    public static final String RANGE_ID = "rangeID";

    public static final String DOMAIN_TYPE = "domainType";
    
    public static final String RANGE_TYPE = "rangeType";
}
