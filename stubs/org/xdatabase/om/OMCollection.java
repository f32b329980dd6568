/*
 * Stand-in for the OM database: a collection, an instance whose members are objects of the
 * member type or base values.
 */
package org.xdatabase.om;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OMCollection extends OMInstance {

    private final OMType memberType;

    final List<Object> members = new ArrayList<Object>();

    OMCollection(OMType collectionType, OMType memberType) {
        super(collectionType);
        this.memberType = memberType;
    }

    public OMType getMemberType() {
        return memberType;
    }

    /** False when the object is in already. */
    public boolean add(OMObject object) {
        return !contains(object) && members.add(object);
    }

    /** False when the object is not in. */
    public boolean remove(OMObject object) {
        return members.remove(object);
    }

    public boolean contains(Object member) {
        return members.contains(member instanceof OMInstance ? ((OMInstance) member).getBaseObject() : member);
    }

    public int size() {
        return members.size();
    }

    /** The members' instances of the member type, or the base values. */
    public OMIterator instances() {
        return new OMIterator(memberInstances().iterator());
    }

    public OMIterator iterator() {
        return instances();
    }

    /** The members ordered by the keys: "omLabel" for the label, else an attribute name. */
    public OMIterator sort(final String[] keys, boolean ascending) {
        List<Object> sorted = memberInstances();
        Comparator<Object> order = Comparator.comparing(member -> sortKey((OMInstance) member, keys));
        sorted.sort(ascending ? order : order.reversed());
        return new OMIterator(sorted.iterator());
    }

    public OMInstance getFirstInstance() {
        List<Object> instances = memberInstances();
        return instances.isEmpty() ? null : (OMInstance) instances.get(0);
    }

    List<Object> memberInstances() {
        List<Object> result = new ArrayList<Object>();
        for (Object member : members) {
            result.add(member instanceof OMObject ? ((OMObject) member).getInstance(memberType) : member);
        }
        return result;
    }

    private static String sortKey(OMInstance instance, String[] keys) {
        StringBuilder key = new StringBuilder();
        for (String name : keys) {
            key.append("omLabel".equals(name) ? instance.getOMLabel()
                    : String.valueOf(instance.getAttributeValue(name))).append('\u0000');
        }
        return key.toString();
    }
}
