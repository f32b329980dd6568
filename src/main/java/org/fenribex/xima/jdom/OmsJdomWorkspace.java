/*
 * Builds a workspace element whose children are references to the workspace's collections, filled
 * once when the constructor calls populate. Each entry from WorkspaceTool that is a collection
 * becomes an association reference if its base object is dressed with OMAssociation. Otherwise it
 * becomes a collection reference, unless Workspace marks it as a meta collection.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.om.util.WorkspaceTool;
import org.xdatabase.om.OMAssociation;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMInstance;
import org.xdatabase.om.OMIterator;
import org.xdatabase.om.OMWorkspace;
import org.fenribex.xima.jdom.util.Tag;
import org.fenribex.xima.util.Workspace;

public class OmsJdomWorkspace extends Element {

  private OMWorkspace workspace;

  public OmsJdomWorkspace(OMWorkspace workspace) {
    super(Tag.ELEMENT_WORKSPACE);
    this.workspace = workspace;
    populate();
  }

  // utility methods
  private void populate() {
    OMIterator iter = WorkspaceTool.getCollections(workspace);
    OMInstance coll;
    while (iter.hasNext()) {
      coll = iter.nextInstance();
      // Entries that are not collections add no child.
      if (coll instanceof OMCollection) {
        if (coll.getBaseObject().isDressedWith("OMAssociation")) {
          addContent(new OmsJdomAssociationReference((OMAssociation) coll));
        } else if (!Workspace.isMetaCollection((OMCollection)coll)) {
          addContent(new OmsJdomCollectionReference((OMCollection)coll));
        }
      }
      
    }
  }
  
}
