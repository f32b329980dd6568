/*
 * Stand-in for the sigtec integer helpers called by the service.
 */
package org.sigtec.util;

public class IntegerTool {

    /** The number, or the default when the text is null or no number. */
    public static int parseInt(String text, int defaultValue) {
        try {
            return text == null ? defaultValue : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
