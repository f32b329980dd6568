/*
 * Stand-in for the sigtec string helpers called by the service.
 */
package org.sigtec.util;

public class StringTool {

    /** The text before the last such character, all of it when there is none. */
    public static String getHead(String text, char separator) {
        int pos = text.lastIndexOf(separator);
        return pos < 0 ? text : text.substring(0, pos);
    }
}
