/*
 * Renders one section of a collection with complex members as a "view" element made of a "header"
 * of columns and a "rows" body. The constructor sets the id, name and membertype attributes first.
 * It then rejects binary and base member types with OmsJdomException, and passes start and section
 * size to OmsJdomViewBody. The Reduceable methods all work on that body: they count its rows, drop
 * the last row, and read its "last" flag.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.sigtec.jdom.util.JdomTool;
import org.xdatabase.om.OMBinType;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMType;
import org.fenribex.xima.jdom.util.OmsJdomException;
import org.fenribex.xima.jdom.util.Reduceable;
import org.fenribex.xima.util.SizeTable;

/**
 * View elements present a collection as a header of columns and a body of rows.
 *
 * As with instances and collections, it is possible to reduce the size of view objects.
 *
 *
 */
@SuppressWarnings("serial")
public class OmsJdomView extends Element implements Reduceable {

    private static final String CLASSNAME = "OmsJdomView";

    private static final int DEFAULT_START = 1;

    private static final int MINIMAL_SIZE = 1;


    /**
     * The prefix differs from the "coll_" keys of OmsJdomCollection, so a size table can size
     * views and collections of the same type separately.
     */
    private static final String KEY_PREFIX = "view_";

    private OMType rowType;

    /**
     * Kept as a field so the Reduceable methods can act on the rows without searching the
     * children.
     */
    private Element body;

    public OmsJdomView(OMCollection collection) throws OmsJdomException {
        this(collection, DEFAULT_START, null);
    }

    public OmsJdomView(OMCollection collection, int start, SizeTable sizeTable) throws OmsJdomException {

        super("view");

        rowType = collection.getMemberType();
        // getSectionKey reads rowType, so rowType is assigned first; with no table, the whole
        // collection is one section.
        int sectionSize = (sizeTable != null ? sizeTable.getSectionSize(getSectionKey()) : collection.size());

        setAttribute(new JdomAttribute("id", collection.getBaseObject().getOID()));
        setAttribute(new JdomAttribute("name", collection.getBaseObject().getObjectName()));
        setAttribute(new JdomAttribute("membertype", rowType.getInstanceName()));

        // check rowType
        if (rowType instanceof OMBinType) {
            throw new OmsJdomException(CLASSNAME, CLASSNAME,"Use JdomAssociation for associations", null);
        }

        if (rowType.isBaseType()) {
            throw new OmsJdomException(CLASSNAME, CLASSNAME,"Basetype collection can not be a view",null);
        }

        // add header and body
        addContent(new OmsJdomViewHeader(rowType));
        body = new OmsJdomViewBody(collection, start, sectionSize);
        addContent(body);
    }

    /*
     * Jdom reduction interface
     */
    public boolean isReduceable() {
        return getSectionSize() > MINIMAL_SIZE;
    }

    public boolean reduce() {

        if (isReduceable()) {
            // Only rows are removed; the header keeps every column.
            body.getContent().remove(JdomTool.getLastChild(body));

            // A dropped row follows this section now; isLastSection reads "last" from the body.
            body.setAttribute(new JdomAttribute("last", "false"));

            return true;
        }

        return false;
    }

    public boolean usesSections() {
        return true;
    }

    public Object getSectionKey() {
        return KEY_PREFIX + rowType.getInstanceName();
    }

    public int getSectionSize() {
        return body.getChildren().size();
    }

    public boolean isLastSection() {
        return "true".equals(body.getAttributeValue("last"));
    }
}
