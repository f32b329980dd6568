/*
 * Wraps one collection member in an "elem" element. Base-type values become a value element named
 * after the type; anything else is cast to OMInstance and written as an instance reference.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMType;

@SuppressWarnings("serial")

public class OmsJdomCollectionEntry extends Element {

    public OmsJdomCollectionEntry(Object object, OMType type) {

        super("elem");

        if (type.isBaseType()) {
            addContent(new OmsJdomBaseType(object, type.getInstanceName()));
        } else {
            addContent(new OmsJdomInstanceReference((OMInstance) object));
        }
    }
}
