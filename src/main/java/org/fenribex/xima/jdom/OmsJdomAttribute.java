package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMAttribute;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMType;

/**
 *
 * Each OMAttribute is transformed into an OmsJdomAttribute. The associated OMType is inspected
 * if it is complex.
 *
 */
@SuppressWarnings("serial")
public class OmsJdomAttribute extends Element {

    /**
     * One "attribute" element named after the OMAttribute, holding its value as read from the
     * instance.
     */
    public OmsJdomAttribute(OMInstance instance, OMAttribute attribute) {

        super("attribute");

        // add attribute name
        setAttribute(new JdomAttribute("name", attribute.getName()));

        // fetch attribute value
        Object object = instance.getAttributeValue(attribute.getName());
        OMType type = attribute.getType();

        // complex type?
        if (object instanceof OMCollection) {
            // This tests the value, not the type, so a collection value is caught before the
            // base-type test below.
            addContent(new OmsJdomCollection((OMCollection) object));
        } else if (!type.isBaseType()) {
            // Non-base values are cast to OMInstance; a null value gives an empty "oid" element.
            addContent(new OmsJdomInstanceReference((OMInstance) object));
        } else {
            addContent(new OmsJdomBaseType(object, type.getInstanceName()));
        }
    }

}
