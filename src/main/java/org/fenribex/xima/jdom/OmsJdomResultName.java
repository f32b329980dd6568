/*
 * Holds a result's name as the text of a "resultName" element.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;

@SuppressWarnings("serial")
public class OmsJdomResultName extends Element {

    public OmsJdomResultName(String name) {
        
        super("resultName");
        setText(name);
    }
}
