/*
 * Emits one "column" per attribute of the row type, in the order the type's workspace lists them;
 * OmsJdomViewRow walks the attributes the same way to build its cells.
 */
package org.fenribex.xima.jdom;

import java.util.Iterator;

import org.jdom.Element;
import org.xdatabase.om.OMAttribute;
import org.xdatabase.om.OMType;

@SuppressWarnings("serial")
public class OmsJdomViewHeader extends Element {

    public OmsJdomViewHeader(OMType rowType) {

        super("header");

        for (Iterator attributes = rowType.getWorkspace().getAttributes(rowType); attributes.hasNext();) {

            OMAttribute attribute = (OMAttribute) attributes.next();
            addContent(new OmsJdomViewHeaderEntry(attribute));
        }
    }
}
