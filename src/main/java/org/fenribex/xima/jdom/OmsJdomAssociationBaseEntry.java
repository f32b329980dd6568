/*
 * Builds one side of an association pair as an element named by the caller. A bin object is
 * written as its OID, and any other object is resolved to an instance of the given type and
 * written as an instance reference. If no such instance exists, the element holds the text "null".
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.om.exception.InstanceNotFoundException;
import org.sigtec.om.util.WorkspaceTool;
import org.xdatabase.om.OMBinObject;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMObject;
import org.xdatabase.om.OMType;

@SuppressWarnings("serial")
public class OmsJdomAssociationBaseEntry extends Element {

   
    public OmsJdomAssociationBaseEntry(String tagname, OMObject object, OMType type) {
        
        super(tagname);
        
        if (object instanceof OMBinObject) {
            addContent(new OmsJdomBinObjectID((OMBinObject) object));
        } else {
           
            try {
                OMInstance instance = WorkspaceTool.getInstance(object, type);
                addContent(new OmsJdomInstanceReference(instance));
            } catch (InstanceNotFoundException ex) {
                setText("null");
            }
        }
    }
}
