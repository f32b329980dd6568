/*
 * Each value is the literal XML name. The element classes in this document pass these constants to
 * the JDOM Element constructor, so changing a value renames the element they produce.
 */
package org.fenribex.xima.jdom.util;

/**
 * Collects the names of the XML elements, attributes and values in one
 * central place.
 */
public class Tag {

  // root tag
  public static final String ELEMENT_ROOT = "oms";
 
  // workspace
  public static final String ELEMENT_WORKSPACE = "workspace";
  
  // collection
  public static final String ELEMENT_COLLECTION = "collection";
  /**
   * Collection entries use the short name "elem", not the collection tag.
   */
  public static final String ELEMENT_COLLECTION_ENTRY = "elem";
  public static final String ATTRIBUTE_COLLECTION_MEMBERTYPE = "membertype";
  
  // association
  public static final String ELEMENT_ASSOCIATION = "association";
  /**
   * Association entries use "assoc", which differs from the association element name.
   */
  public static final String ELEMENT_ASSOCIATION_ENTRY = "assoc";
  public static final String ELEMENT_ASSOCIATION_DOMAIN = "domain";
  public static final String ELEMENT_ASSOCIATION_RANGE = "range";
  /**
   * The domain and range types are the attributes "from" and "to", not the element names above.
   */
  public static final String ATTRIBUTE_DOMAIN_TYPE = "from";
  public static final String ATTRIBUTE_RANGE_TYPE = "to";
  
  // attribute
  public static final String ELEMENT_ATTRIBUTE = "attribute";
  
  // instance
  public static final String ELEMENT_INSTANCE = "instance";
  public static final String ELEMENT_INSTANCES = "instances";
  /**
   * An instance reference is written as "oid", not as "instance".
   */
  public static final String ELEMENT_INSTANCE_REFERENCE = "oid";
  
  // shared link
  public static final String ELEMENT_LINK = "link";
  public static final String ATTRIBUTE_INVERSE = "inv";
  public static final String ATTRIBUTE_TARGET = "target";
    
  // message
  public static final String ELEMENT_MESSAGE = "message";
  
  // method
  public static final String ELEMENT_METHOD = "method";
  
  // binary tags
  public static final String ELEMENT_BIN_OBJECT_REFERENCE = "binoid";
  
  // result
  public static final String ELEMENT_RESULT = "result";
  /**
   * Result name and result value are separate elements, not attributes of the result.
   */
  public static final String ELEMENT_RESULT_NAME = "resultName";
  public static final String ELEMENT_RESULT_VALUE = "resultValue";
  
  // type description
  public static final String ELEMENT_TYPE_DESC = "dressedWith";
  
  // exceptions as xml
  public static final String ELEMENT_WARNING = "warning";
  
  // views
  public static final String ELEMENT_VIEW = "view";
  /**
   * A view has a header of columns and a body of rows.
   */
  public static final String ELEMENT_VIEW_HEADER = "header";
  public static final String ELEMENT_VIEW_HEADER_ENTRY = "column";
  public static final String ELEMENT_VIEW_BODY = "rows";
  public static final String ELEMENT_VIEW_ROW = "row";
  /**
   * Row cells use "col", while header entries use "column".
   */
  public static final String ELEMENT_VIEW_ROW_ENTRY = "col";
  
  // update collection actions
  public static final String ELEMENT_ADD_TO_COLLECTION = "addToCollection";
  /**
   * OmsJdomAddedToCollection uses this message element, which is separate from the addToCollection
   * command element above it.
   */
  public static final String ELEMENT_ADDED_TO_COLLECTION = "addedToCollection";
  public static final String ELEMENT_REMOVED_FROM_COLLECTION = "removedFromCollection";
  /**
   * OmsJdomRemovedFromAssociation uses this element, although it sits in the collection group.
   */
  public static final String ELEMENT_REMOVED_FROM_ASSOCIATION = "removedFromAssociation";
  /**
   * OmsJdomObjectDeleted uses this element.
   */
  public static final String ELEMENT_OBJECT_DELETED = "objectDeleted";
  
  // update association actions
  public static final String ELEMENT_ADD_TO_ASSOCIATION = "addToAssociation";
  /**
   * OmsJdomAddedToAssociation uses this element.
   */
  public static final String ELEMENT_ADDED_TO_ASSOCIATION = "addedToAssociation";
  /**
   * OmsJdomAddedNewInstanceToCollection uses this element, although it sits in the association
   * group.
   */
  public static final String ELEMENT_ADDED_NEW_INSTANCE_TO_COLLECTION =
    "addedNewInstanceToCollection";
  
  // instance updated
  public static final String ELEMENT_INSTANCE_UPDATED = "instanceUpdated";
  public static final String ELEMENT_EDIT = "edit";
  
  // attributes
  public static final String ATTRIBUTE_ID = "id";
  /**
   * "idref" is distinct from the "id" attribute above.
   */
  public static final String ATTRIBUTE_ID_REF = "idref";
  public static final String ATTRIBUTE_NAME = "name";
  public static final String ATTRIBUTE_TYPE = "type";
  public static final String ATTRIBUTE_LABEL = "label";
  public static final String ATTRIBUTE_POSITION = "pos";
  public static final String ATTRIBUTE_LAST = "last";
  
  // values
  public static final String VALUE_NULL = "null";
  /**
   * Booleans are written as lowercase strings.
   */
  public static final String VALUE_TRUE = "true";
  public static final String VALUE_FALSE = "false";
}
