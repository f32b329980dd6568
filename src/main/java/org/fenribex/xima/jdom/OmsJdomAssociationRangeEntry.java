/*
 * Names the target side of an association pair "range"; OmsJdomAssociationBaseEntry builds all of
 * its content.
 */
package org.fenribex.xima.jdom;

import org.xdatabase.om.OMObject;
import org.xdatabase.om.OMType;

@SuppressWarnings("serial")
public class OmsJdomAssociationRangeEntry extends OmsJdomAssociationBaseEntry {
	
    public OmsJdomAssociationRangeEntry(OMObject range, OMType type) {
   
    	super("range", range, type);
    }
}
