package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.sigtec.om.util.Link;

/**
 * Each link is characterized by an association name, an idref,
 * an indicator for inverse targets and the target type.
 *
 *
 */
@SuppressWarnings("serial")
public class OmsJdomLink extends Element {

    public OmsJdomLink(Link link) {

        // default tagname
        super("link");

        setAttribute(new JdomAttribute("name", link.getAssociationName()));
        setAttribute(new JdomAttribute("idref", link.getAssociationOID()));
        // "inv" is always the text "true" or "false"; the other three attributes take the Link's
        // own values.
        setAttribute(new JdomAttribute("inv", link.isInverse() ? "true" : "false"));
        setAttribute(new JdomAttribute("target", link.getTarget()));
    }
}
