/*
 * Emits a "collection" element carrying only name and idref. The first constructor reads both
 * values from the collection's base object, and the second writes the values the caller passes
 * unchanged.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMCollection;

@SuppressWarnings("serial")
public class OmsJdomCollectionReference extends Element {
   
    public OmsJdomCollectionReference(OMCollection collection) {
        this(collection.getBaseObject().getObjectName(), collection.getBaseObject().getOID());
    }
    
    public OmsJdomCollectionReference(String name, String id) {
       
        super("collection");
        // add attributes name, idref
        setAttribute(new JdomAttribute("name", name));
        setAttribute(new JdomAttribute("idref", id));
        
    }
    
}
