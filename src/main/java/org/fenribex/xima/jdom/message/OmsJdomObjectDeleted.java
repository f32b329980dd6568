/*
 * Builds a message element that reports a deleted object, holding only its instance reference.
 */
package org.fenribex.xima.jdom.message;

import org.jdom.Element;
import org.xdatabase.om.OMObject;
import org.fenribex.xima.jdom.OmsJdomInstanceReference;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomObjectDeleted extends Element {
  
  public OmsJdomObjectDeleted(OMObject member) {
    super(Tag.ELEMENT_OBJECT_DELETED);
    addContent(new OmsJdomInstanceReference(member));
  }
}
