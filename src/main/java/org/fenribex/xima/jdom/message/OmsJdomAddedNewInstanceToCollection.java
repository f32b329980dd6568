/*
 * Builds a message element that reports a new instance added to a collection. Its first child
 * references the collection and its second references the instance.
 */
package org.fenribex.xima.jdom.message;

import org.jdom.Element;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMInstance;
import org.fenribex.xima.jdom.OmsJdomCollectionReference;
import org.fenribex.xima.jdom.OmsJdomInstanceReference;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomAddedNewInstanceToCollection extends Element {
  
  public OmsJdomAddedNewInstanceToCollection(OMCollection coll, OMInstance inst) {
    super(Tag.ELEMENT_ADDED_NEW_INSTANCE_TO_COLLECTION);
    addContent(new OmsJdomCollectionReference(coll));
    addContent(new OmsJdomInstanceReference(inst));
  }
}
