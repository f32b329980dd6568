/*
 * Renders one section of an OMCollection as a "collection" element with one "elem" child per
 * member, and lets callers shrink that section. The constructor fixes start and size. populate
 * counts positions from 1 and keeps the members inside the window. The Reduceable methods then
 * trim trailing children and read back the "last" flag that populate wrote.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.sigtec.jdom.util.JdomTool;
import org.xdatabase.om.OMBinType;
import org.xdatabase.om.OMCollection;
import org.xdatabase.om.OMIterator;
import org.xdatabase.om.OMType;
import org.fenribex.xima.jdom.util.Reduceable;
import org.fenribex.xima.util.SizeTable;

@SuppressWarnings("serial")
public class OmsJdomCollection extends Element implements Reduceable {

    private static final int DEFAULT_START = 1;

    /**
     * reduce only drops a child while more than this many remain, so a section never shrinks below
     * one entry.
     */
    private static final int MINIMAL_SIZE = 1;

    /**
     * Section keys are this prefix plus the member type's name, so collections with the same
     * member type get the same size from a SizeTable.
     */
    private static final String KEY_PREFIX = "coll_";

    private static final String SORT_BY = "omLabel";

    private OMCollection collection;

    private OMType membertype;

    private int start;

    /**
     * This is the maximum number of members to emit; getSectionSize reports the children actually
     * kept instead.
     */
    private int sectionSize;

    public OmsJdomCollection(OMCollection collection) {
        this(collection, DEFAULT_START, null);
    }

    public OmsJdomCollection(OMCollection collection, int start, SizeTable sectionTable) {

        // set tagname
        super("collection");

        // init members
        this.collection = collection;
        this.start = start;
        this.membertype = collection.getMemberType();
        // getSectionKey reads membertype, so membertype must be assigned first; with no table, the
        // section spans the whole collection.
        sectionSize = (sectionTable != null ? sectionTable.getSectionSize(getSectionKey()) : collection.size());

        populate();
    }

    private void populate() {

        // do not use any member associations
        if (!(collection.getMemberType() instanceof OMBinType)) {

            // tag attributes
            setAttribute(new JdomAttribute("id", collection.getBaseObject().getOID()));

            if (!membertype.isBaseType()) {
                setAttribute(new JdomAttribute("name", collection.getInstanceName()));
                setAttribute(new JdomAttribute("membertype", membertype.getInstanceName()));
            }

            // count elements
            int pos = DEFAULT_START;

            // complex members are ordered by their label, base type members keep their order
            OMIterator elements;
            if (!membertype.isBaseType()) { // need to access value of omLabel

                elements = collection.sort(new String[]{SORT_BY}, true);
                // The window is [start, start + sectionSize). For example, start 3 and size 2 keep
                // members 3 and 4 and leave the loop at pos 5. Earlier members are still read to
                // advance the iterator.
                while (elements.hasNext() && pos < start + sectionSize) {
                    Object element = elements.next();
                    if (pos >= start) {
                        addContent(new OmsJdomCollectionEntry(element, membertype));
                    }

                    pos++;
                }

            } else {
                elements = collection.instances();
                while (elements.hasNext() && pos < start + sectionSize) {
                    Object element = elements.next();
                    if (pos >= start) {
                        addContent(new OmsJdomCollectionEntry(element, membertype));
                    }

                    pos++;
                }
            }

            // tag last element
            setAttribute(new JdomAttribute("pos", Integer.toString(start)));
            // The iterator now stands past the window, so hasNext tells whether any member
            // follows; 4 members with start 3 and size 2 give "true".
            setAttribute(new JdomAttribute("last", elements.hasNext() ? "false" : "true"));
        }
    }

    /*
     * Jdom reduction interface
     */
    public boolean isReduceable() {
        // Counts the children actually present, so a section with one child, or none for binary
        // member types, cannot be reduced.
        return getSectionSize() > MINIMAL_SIZE;

    }

    public boolean reduce() {

        if (isReduceable()) {
            // Drops the member furthest into the window, so the section still begins at pos.
            getContent().remove(JdomTool.getLastChild(this));

            // A dropped member follows this section now, so it is not the last one.
            setAttribute(new JdomAttribute("last", "false"));

            return true;

        }

        return false;
    }

    public boolean usesSections() {
        return true;
    }

    public Object getSectionKey() {
        return KEY_PREFIX + membertype.getInstanceName();
    }

    public int getSectionSize() {
        return getChildren().size();
    }

    public boolean isLastSection() {
        // If populate set no "last" attribute, as happens for binary member types, this reads as
        // not last.
        return "true".equals(getAttributeValue("last"));
    }

}
