/*
 * Renders one cell. Base-type values become a value element named after the type; anything else is
 * cast to OMInstance and written as an instance reference. A null value gives empty content either
 * way.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMType;

@SuppressWarnings("serial")
public class OmsJdomViewRowEntry extends Element {

    public OmsJdomViewRowEntry(Object object, OMType type) {

        super("col");

        if (type.isBaseType()) {
            addContent(new OmsJdomBaseType(object, type.getInstanceName()));
        } else {
            addContent(new OmsJdomInstanceReference((OMInstance) object));
        }
    }
}
