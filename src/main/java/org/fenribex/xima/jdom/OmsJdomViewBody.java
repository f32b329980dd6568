/*
 * Emits the rows at positions start through start + sectionSize - 1, counting from 1, inside a
 * "rows" element. "last" is set to "true" only when no member follows; otherwise the attribute is
 * absent.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMIterator;
import org.xdatabase.om.OMType;

@SuppressWarnings("serial")


public class OmsJdomViewBody extends Element {


    public OmsJdomViewBody(OMCollection collection, int start, int sectionSize) {

        super("rows");

        // tag attribute
        setAttribute(new JdomAttribute("pos", Integer.toString(start)));

        OMType rowType = collection.getMemberType();

        // count elements
        int pos = 1;

        // Rows keep the collection's own order, while OmsJdomCollection sorts complex members by
        // label.
        OMIterator rows = collection.instances();
        while (rows.hasNext() && pos < start + sectionSize) {
            OMInstance row = (OMInstance) rows.next();
            if (pos >= start) {
                addContent(new OmsJdomViewRow(row, rowType));
                }

            pos++;
        }

        // add last attribute
        if (!rows.hasNext()) {
            setAttribute(new JdomAttribute("last", "true"));
        }
    }
}
