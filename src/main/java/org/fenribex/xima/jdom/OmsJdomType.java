package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMType;

/**
 * Describes the types of an OntologyManager object. An OmsJdomType is an
 * element with tagname dressedWith and a type attribute.
 *
 *
 */
@SuppressWarnings("serial")
public class OmsJdomType extends Element {


    /**
     * OmsJdomInstance builds one of these for each type the object carries.
     */
    public OmsJdomType(OMType type) {
        
        // default tagname
        super("dressedWith");

        setAttribute(new JdomAttribute("type", type.getInstanceName()));
    }
}
