/*
 * Builds a message element that reports a pair added to an association. It holds a reference to
 * the association, then an entry for the domain and range objects. That entry's type comes from
 * the association's member type, cast to OMBinType.
 */
package org.fenribex.xima.jdom.message;

import org.jdom.Element;
import org.xdatabase.om.OMAssociation;
import org.xdatabase.om.OMBinType;
import org.xdatabase.om.OMObject;
import org.fenribex.xima.jdom.OmsJdomAssociationEntry;
import org.fenribex.xima.jdom.OmsJdomAssociationReference;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomAddedToAssociation extends Element {
  
  public OmsJdomAddedToAssociation(OMAssociation assoc, OMObject domain, OMObject range) {
    super(Tag.ELEMENT_ADDED_TO_ASSOCIATION);
    addContent(new OmsJdomAssociationReference(assoc));
    addContent(new OmsJdomAssociationEntry(domain, range, (OMBinType)assoc.getMemberType()));
  }
}
