/*
 * Emits a short "association" element with only a name and an idref, whose idref equals the id
 * that OmsJdomAssociation writes for the same association.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMAssociation;

@SuppressWarnings("serial")
public class OmsJdomAssociationReference extends Element {

  
    public OmsJdomAssociationReference(OMAssociation association) {

        super("association");

        // add attributes name, idref
        setAttribute(new JdomAttribute("name", association.getBaseObject().getObjectName()));
        setAttribute(new JdomAttribute("idref", association.getBaseObject().getOID()));
    }
}
