package org.fenribex.xima.util;

import org.sigtec.om.util.WorkspaceTool;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMIterator;
import org.xdatabase.om.OMObject;
import org.xdatabase.om.OMWorkspace;

/**
 * Workspace helpers complementing {@link org.sigtec.om.util.WorkspaceTool}.
 * 
 *  
 */

public class Workspace
{

  /** Name of meta collection */
  public static final String OMS_VIEWS = "OMSViews";


  /**
	 * Removes an object from the workspace. This also removes the object from
	 * all collections in the given workspace where the object is part of.
	 * 
	 * @param ws
	 *          the workspace.
	 * @param object
	 *          the object to be removed.
	 * @return always true.
	 */

  public static synchronized boolean removeObject(OMWorkspace ws,
      OMObject object)
  {
    // Detaches the object from every collection before deleting it. A null iterator means no
    // collections, and the object is still deleted.
    OMIterator collections = WorkspaceTool.getCollections(ws);
    if (collections != null)
    {
      while (collections.hasNext())
      {
        OMCollection coll = (OMCollection) collections.nextInstance();
        coll.remove(object);
      }
    }
    ws.deleteObject(object);
    return true;
  }
  

  /**
   * Returns if a collection is a meta collection.
   */
   
  public static boolean isMetaCollection(OMCollection collection)
  {
    // True only when the base object is named OMSViews.
    return collection.getBaseObject().getObjectName()
      .equals(OMS_VIEWS);
  }
}
