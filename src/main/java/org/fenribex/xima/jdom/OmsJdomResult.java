/*
 * Pairs a name and a value as "resultName" and "resultValue" children of one "result" element,
 * with the name first.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;

@SuppressWarnings("serial")
public class OmsJdomResult extends Element {

    public OmsJdomResult(String name, String value) {

        super("result");

        addContent(new OmsJdomResultName(name));
        addContent(new OmsJdomResultValue(value));

    }
}
