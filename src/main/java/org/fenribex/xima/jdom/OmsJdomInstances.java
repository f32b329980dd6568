/*
 * Lists instances as an "instances" element with one "oid" reference per entry, in iteration
 * order; a null entry yields an empty oid element.
 */
package org.fenribex.xima.jdom;

import java.util.Collection;

import org.jdom.Element;
import org.xdatabase.om.OMInstance;

@SuppressWarnings("serial")
public class OmsJdomInstances extends Element {
    
	private Collection<? extends OMInstance> instances;

    public OmsJdomInstances(Collection<? extends OMInstance> instances) {
        super("instances");
        
        this.instances = instances;
        
        populate();
    }

	private void populate() {
		
		 for (OMInstance instance : instances) {
			 
			 addContent(new OmsJdomInstanceReference(instance));
		 }
		
	}

}
