/*
 * Builds one "assoc" element holding a domain entry, then a range entry, each resolved against the
 * matching source or target side of the binary type.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.xdatabase.om.OMBinObject;
import org.xdatabase.om.OMBinType;
import org.xdatabase.om.OMObject;

@SuppressWarnings("serial")
public class OmsJdomAssociationEntry extends Element {
   
    public OmsJdomAssociationEntry(OMBinObject binObject, OMBinType membertype) {
        
        super("assoc");
        
        addContent(new OmsJdomAssociationDomainEntry((OMObject) binObject.getSource(), membertype.getSource()));
        addContent(new OmsJdomAssociationRangeEntry((OMObject) binObject.getTarget(), membertype.getTarget()));

    }
    
    /**
     * Gives the same output as the bin-object constructor, but the caller passes both ends
     * directly instead of reading them from a bin object.
     */
    public OmsJdomAssociationEntry(OMObject domain, OMObject range, OMBinType type) {
    	
    	super("assoc");
        
        addContent(new OmsJdomAssociationDomainEntry(domain, type.getSource()));
        addContent(new OmsJdomAssociationRangeEntry(range, type.getTarget()));
    }
}
