/*
 * Stand-in for the sigtec JDOM attribute; a missing value is written as empty text.
 */
package org.sigtec.jdom;

import org.jdom.Attribute;

@SuppressWarnings("serial")
public class JdomAttribute extends Attribute {

    public JdomAttribute(String name, String value) {
        super(name, value == null ? "" : value);
    }
}
