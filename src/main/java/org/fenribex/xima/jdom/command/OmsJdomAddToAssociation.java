/*
 * Builds an addToAssociation command element with one child, a reference to the given association.
 */
package org.fenribex.xima.jdom.command;

import org.jdom.Element;
import org.xdatabase.om.OMAssociation;
import org.fenribex.xima.jdom.OmsJdomAssociationReference;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomAddToAssociation extends Element {
  
  public OmsJdomAddToAssociation(OMAssociation assoc) {
    super(Tag.ELEMENT_ADD_TO_ASSOCIATION);
    addContent(new OmsJdomAssociationReference(assoc));
  }
}
