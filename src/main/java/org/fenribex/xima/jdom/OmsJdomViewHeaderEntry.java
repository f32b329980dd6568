/*
 * Names one view column after an attribute; only the name is written, not the attribute's type.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMAttribute;

@SuppressWarnings("serial")
public class OmsJdomViewHeaderEntry extends Element {
    
    public OmsJdomViewHeaderEntry(OMAttribute attribute) {
        
        super("column");
        
        setAttribute(new JdomAttribute("name", attribute.getName()));
        
    }
    
}
