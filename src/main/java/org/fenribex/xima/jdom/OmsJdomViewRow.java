/*
 * Emits one "row" with a "col" cell per attribute of the row type. Each value is read from the row
 * instance by attribute name and rendered according to the attribute's declared type.
 */
package org.fenribex.xima.jdom;

import java.util.Iterator;

import org.jdom.Element;
import org.xdatabase.om.OMAttribute;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMType;

@SuppressWarnings("serial")
public class OmsJdomViewRow extends Element {

    public OmsJdomViewRow(OMInstance row, OMType rowType) {
        
        super("row");

        for (Iterator attributes = rowType.getWorkspace().getAttributes(rowType); attributes.hasNext();) {
            OMAttribute attribute = (OMAttribute) attributes.next();
            addContent(new OmsJdomViewRowEntry(row.getAttributeValue(attribute.getName()), attribute.getType()));
        }
    }
}
