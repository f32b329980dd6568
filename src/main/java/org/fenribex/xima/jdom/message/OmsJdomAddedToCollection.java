/*
 * Builds a message element that reports an object added to a collection. It holds the collection
 * reference, then the member's instance reference.
 */
package org.fenribex.xima.jdom.message;

import org.jdom.Element;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMObject;
import org.fenribex.xima.jdom.OmsJdomCollectionReference;
import org.fenribex.xima.jdom.OmsJdomInstanceReference;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomAddedToCollection extends Element {
  
  public OmsJdomAddedToCollection(OMCollection coll, OMObject member) {
    super(Tag.ELEMENT_ADDED_TO_COLLECTION);
    addContent(new OmsJdomCollectionReference(coll));
    addContent(new OmsJdomInstanceReference(member));
  }
}
