/*
 * Holds a result's value as the text of a "resultValue" element.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;

@SuppressWarnings("serial")
public class OmsJdomResultValue extends Element {

    public OmsJdomResultValue(String value) {
       
        super("resultValue");
        setText(value);
        
    }
}
