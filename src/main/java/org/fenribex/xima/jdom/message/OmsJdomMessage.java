/*
 * Adds a plain string as the text content of a message element.
 */
package org.fenribex.xima.jdom.message;

import org.jdom.Element;
import org.fenribex.xima.jdom.util.Tag;

public class OmsJdomMessage extends Element {
  
  public OmsJdomMessage(String message) {
    super(Tag.ELEMENT_MESSAGE);
    addContent(message);
  }
}
