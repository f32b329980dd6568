/*
 * Writes a bin object's OID as the text of a "binoid" element.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.xdatabase.om.OMBinObject;

@SuppressWarnings("serial")
public class OmsJdomBinObjectID extends Element {
    
    public OmsJdomBinObjectID(OMBinObject binObject) {
        
        super("binoid");
        setText(binObject.getOID());
    }
}
