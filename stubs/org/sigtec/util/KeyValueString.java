/*
 * Stand-in for the sigtec key/value text builder: "key=value" pairs joined by ", ".
 */
package org.sigtec.util;

public class KeyValueString {

    private final StringBuilder text = new StringBuilder();

    public KeyValueString(String key, Object value) {
        add(key, value);
    }

    public void add(String key, Object value) {
        if (text.length() > 0) {
            text.append(", ");
        }
        text.append(key).append('=').append(String.valueOf(value));
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
