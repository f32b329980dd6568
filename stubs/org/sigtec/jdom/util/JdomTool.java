/*
 * Stand-in for the sigtec JDOM helpers: element neighbours.
 */
package org.sigtec.jdom.util;

import java.util.List;

import org.jdom.Element;

public class JdomTool {

    /** The last child element, or null. */
    public static Element getLastChild(Element element) {
        List<?> children = element.getChildren();
        return children.isEmpty() ? null : (Element) children.get(children.size() - 1);
    }

    /** The element before this one under the same parent, or null. */
    public static Element getPreviousSibling(Element element) {
        Element parent = element.getParentElement();
        if (parent == null) {
            return null;
        }
        List<?> siblings = parent.getChildren();
        int pos = siblings.indexOf(element);
        return pos > 0 ? (Element) siblings.get(pos - 1) : null;
    }
}
