/*
 * Turns an OMAssociation into an "association" element: the base object supplies the id and name
 * attributes, and the source and target of the binary member type supply from and to. Each bin
 * object the association yields becomes one nested pair built by OmsJdomAssociationEntry, which
 * gets the same member type to resolve both ends.
 */
package org.fenribex.xima.jdom;

import java.util.Iterator;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMAssociation;
import org.xdatabase.om.OMBinObject;
import org.xdatabase.om.OMBinType;

@SuppressWarnings("serial")
public class OmsJdomAssociation extends Element {


    public OmsJdomAssociation(OMAssociation association) {

        super("association");

        // The cast assumes a binary member type; any other type throws ClassCastException before
        // any attribute is set.
        OMBinType membertype = (OMBinType) association.getMemberType();

        // add attributes id, name, from, to
        setAttribute(new JdomAttribute("id", association.getBaseObject().getOID()));
        setAttribute(new JdomAttribute("name", association.getBaseObject().getObjectName()));
        setAttribute(new JdomAttribute("from", membertype.getSource().getInstanceName()));
        setAttribute(new JdomAttribute("to", membertype.getTarget().getInstanceName()));

        // add binobject entries
        Iterator elements = association.iterator();
        while (elements.hasNext()) {
            addContent(new OmsJdomAssociationEntry((OMBinObject) elements.next(), membertype));
        }
    }


}
