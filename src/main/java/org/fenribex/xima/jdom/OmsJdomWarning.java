/*
 * Wraps a warning text, or an exception's message, as the text of a JDOM warning element.
 */
package org.fenribex.xima.jdom;

import org.jdom.Element;
import org.fenribex.xima.jdom.util.OmsJdomException;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomWarning extends Element {
  
  public OmsJdomWarning(OmsJdomException exception) {
    this(exception.getMessage());
  }
  
  public OmsJdomWarning(String warning) {
    super(Tag.ELEMENT_WARNING);
    setText(warning);
  }
  
  public OmsJdomWarning(String warning, String attributes) {
    super(Tag.ELEMENT_WARNING);
    // The text joins warning and attributes with a colon and space: "bad id" and "x=1" give "bad
    // id: x=1".
    setText(warning + ": " + attributes);
  }
}
