/*
 * Writes an instance as an "oid" element. The OMInstance constructor sets the OID as text plus
 * label and type attributes, and leaves the element empty for null. The OMObject constructor
 * writes only the OID.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMObject;

@SuppressWarnings("serial")
public class OmsJdomInstanceReference extends Element {

    public OmsJdomInstanceReference(OMInstance instance) {
        super("oid");

        if (instance != null) {
            setText(instance.getBaseObject().getOID());
            setAttribute(new JdomAttribute("label", instance.getOMLabel()));
            setAttribute(new JdomAttribute("type", instance.getInstanceType().getInstanceName()));
        }
    }

    public OmsJdomInstanceReference(OMObject object) {
        super("oid");
        addContent(object.getOID());
    }

}
