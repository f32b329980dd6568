/*
 * Names the source side of an association pair "domain"; OmsJdomAssociationBaseEntry builds all of
 * its content.
 */
package org.fenribex.xima.jdom;

import org.xdatabase.om.OMObject;
import org.xdatabase.om.OMType;

@SuppressWarnings("serial")
public class OmsJdomAssociationDomainEntry extends OmsJdomAssociationBaseEntry {
	
    public OmsJdomAssociationDomainEntry(OMObject domain, OMType type) {
    	super("domain", domain, type);
    }

   
}
