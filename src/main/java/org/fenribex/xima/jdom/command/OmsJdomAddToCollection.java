/*
 * Builds an addToCollection command element with one child, a reference to the given collection.
 */
package org.fenribex.xima.jdom.command;

import org.jdom.Element;
import org.xdatabase.om.OMCollection;
import org.fenribex.xima.jdom.OmsJdomCollectionReference;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomAddToCollection extends Element {

  public OmsJdomAddToCollection(OMCollection coll) {
    super(Tag.ELEMENT_ADD_TO_COLLECTION);
    addContent(new OmsJdomCollectionReference(coll));
  }
}
