/*
 * Stand-in for the OM database: an association, a collection of pairs (OMBinObject) whose member
 * type is an OMBinType.
 */
package org.xdatabase.om;

public class OMAssociation extends OMCollection {

    OMAssociation(OMType associationType, OMBinType memberType) {
        super(associationType, memberType);
    }

    /** False when the pair is in already. */
    public boolean add(OMObject domain, OMObject range) {
        return find(domain, range) == null
                && members.add(new OMBinObject(getWorkspace(), domain, range));
    }

    /** False when the pair is not in. */
    public boolean remove(OMObject domain, OMObject range) {
        return members.remove(find(domain, range));
    }

    /** Drops every pair that holds the object. */
    @Override
    public boolean remove(OMObject object) {
        return members.removeIf(pair -> ((OMBinObject) pair).getSource() == object
                || ((OMBinObject) pair).getTarget() == object);
    }

    /** The pairs whose domain is the object. */
    public OMAssociation dr(OMObject object) {
        return select(object, true);
    }

    /** The pairs whose range is the object. */
    public OMAssociation rr(OMObject object) {
        return select(object, false);
    }

    /** The sources of the pairs. */
    public OMCollection domain() {
        return ends(((OMBinType) getMemberType()).getSource(), true);
    }

    /** The targets of the pairs. */
    public OMCollection range() {
        return ends(((OMBinType) getMemberType()).getTarget(), false);
    }

    /** The pairs themselves. */
    @Override
    public OMIterator iterator() {
        return new OMIterator(members.iterator());
    }

    private OMBinObject find(OMObject domain, OMObject range) {
        for (Object member : members) {
            OMBinObject pair = (OMBinObject) member;
            if (pair.getSource() == domain && pair.getTarget() == range) {
                return pair;
            }
        }
        return null;
    }

    private OMAssociation select(OMObject object, boolean bySource) {
        OMAssociation result = new OMAssociation(getInstanceType(), (OMBinType) getMemberType());
        getWorkspace().transientObject(getInstanceName()).dress(result);
        for (Object member : members) {
            OMBinObject pair = (OMBinObject) member;
            if ((bySource ? pair.getSource() : pair.getTarget()) == object) {
                result.members.add(pair);
            }
        }
        return result;
    }

    private OMCollection ends(OMType type, boolean sources) {
        OMCollection result = new OMCollection(getWorkspace().getType(OMWorkspace.COLLECTION), type);
        getWorkspace().transientObject(getInstanceName()).dress(result);
        for (Object member : members) {
            OMBinObject pair = (OMBinObject) member;
            result.add(sources ? pair.getSource() : pair.getTarget());
        }
        return result;
    }
}
