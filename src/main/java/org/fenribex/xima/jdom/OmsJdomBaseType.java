package org.fenribex.xima.jdom;

import org.jdom.Element;

/**
 * Contains the instance values of an OMAttribute with base type
 */
@SuppressWarnings("serial")
public class OmsJdomBaseType extends Element {

    /**
     * The tag name is the type's name; a null value gives empty text.
     */
    public OmsJdomBaseType(Object object, String type) {
        super(type);
        addContent(object != null ? object.toString() : "");
    }

}
