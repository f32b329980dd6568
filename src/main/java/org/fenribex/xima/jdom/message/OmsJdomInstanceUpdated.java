/*
 * Builds a message element that reports an updated instance, holding only that instance's
 * reference.
 */
package org.fenribex.xima.jdom.message;

import org.jdom.Element;
import org.xdatabase.om.OMInstance;
import org.fenribex.xima.jdom.OmsJdomInstanceReference;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomInstanceUpdated extends Element {
  
  public OmsJdomInstanceUpdated(OMInstance inst) {
    super(Tag.ELEMENT_INSTANCE_UPDATED);
    addContent(new OmsJdomInstanceReference(inst));
  }
}
