package org.fenribex.xima.util;

import org.jdom.Element;
import org.sigtec.om.util.Database;
import org.xdatabase.om.OMAssociation;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMWorkspace;
import org.fenribex.xima.jdom.OmsJdomCollection;
import org.fenribex.xima.jdom.OmsJdomInstance;
import org.fenribex.xima.jdom.util.OmsJdomException;

/**
 * The {@code LinkDispatcher} class handles the returned traget after following a link.
 */
public class LinkDispatcher {

    private static final String CLASSNAME = "LinkDispatcher";

    private static final String METHOD_GET_TARGET = "getTraget";

    /**
     * Fetched once when the class loads and shared by every call.
     */
    private static OMWorkspace ws = Database.getWorkspace();

    /**
     * Methods for following links to their target.
     * 
     * @param objectID
     *            The source object.
     * @param associationID
     *            The association the link is based on.
     * @return {@link OmsJdomInstance} if the result is a single object, {@link OmsJdomCollection}
     *         if the result is a set of objects.
     * @throws OmsJdomException
     */
    public static Element getTarget(String objectID, String associationID, boolean inverse)
            throws OmsJdomException {
        // Without a size table the result collection is not paged.
        return getTarget(objectID, associationID, inverse, null);
    }

    /**
     * Methods for following links to their target.
     * 
     * @param objectID
     *            The source object.
     * @param associationID
     *            The association the link is based on.
     * @param sizeTable
     *            The sizeTable used for results targeted towards the paged result view.
     * @return {@link OmsJdomInstance} if the result is a single object, {@link OmsJdomCollection}
     *         if the result is a set of objects.
     * @throws OmsJdomException
     */
    public static Element getTarget(String objectID, String associationID, boolean inverse,
            SizeTable sizeTable) throws OmsJdomException {
        // An unknown association ID leaves target null and ends in BAD_LINK.
        OMAssociation association = ws.getAssociation(associationID);
        OMCollection target = null;
        if (association != null) {
            // get domain/range according to the direction of the link
            target = inverse ? association.rr(ws.getObject(objectID)).domain() :
                    association.dr(ws.getObject(objectID)).range();
        }
        if (target != null) {
            // Exactly one target gives a single instance. Zero or several targets give a
            // collection.
            if (target.size() == 1) {
                return new OmsJdomInstance(target.getFirstInstance());
            } else {
                // The paged collection is used only when a size table is given.
                return sizeTable != null ? new OmsJdomCollection(target, 1, sizeTable) :
                        new OmsJdomCollection(target);
            }
        } else {
            // Thrown when the association is unknown or it yields no target collection.
            throw new OmsJdomException(CLASSNAME, METHOD_GET_TARGET, Message.BAD_LINK, null);
        }
    }
}
