package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.sigtec.jdom.JdomAttribute;
import org.xdatabase.om.OMMethod;

/**
 * Describes methods in an OntologyManager sense.
 *
 * Every method is characterized by its name.
 *
 *
 */
@SuppressWarnings("serial")
public class OmsJdomMethod extends Element {

    /**
     * Only the name is written; OmsJdomInstance.addMethods already filters out methods with
     * parameters.
     */
    public OmsJdomMethod(OMMethod method) {

        // default tagname
        super("method");

        setAttribute(new JdomAttribute("name", method.getName()));
    }
}
