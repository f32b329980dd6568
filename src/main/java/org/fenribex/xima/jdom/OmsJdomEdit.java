/*
 * Wraps the given element as the single child of an "edit" element.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;

/**
 * Edit wrapper
 *
 */
@SuppressWarnings("serial")
public class OmsJdomEdit extends Element {
    
    public OmsJdomEdit(Element content) {
        super("edit");
        addContent(content);
    }
}
