/*
 * Stand-in for the OM database: an iterator over instances or base values.
 */
package org.xdatabase.om;

import java.util.Iterator;

public class OMIterator implements Iterator<Object> {

    private final Iterator<?> iterator;

    public OMIterator(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }

    public OMInstance nextInstance() {
        return (OMInstance) iterator.next();
    }
}
