/*
 * Stand-in for the sigtec MIME table: the codes, MIME strings and file extensions that the
 * service uses, written from its callers.
 */
package org.sigtec.util;

public class MIME {

    /** code, MIME string, extensions. */
    private static final Object[][] TABLE = {
        {1, "text/html", "html", "htm"},
        {2, "text/plain", "txt"},
        {3, "text/xml", "xml"},
        {4, "text/xsl", "xsl"},
        {5, "text/vnd.wap.wml", "wml"},
        {6, "text/css", "css"},
        {7, "application/javascript", "js"},
        {8, "image/png", "png"},
        {9, "application/pdf", "pdf"},
        {10, "application/octet-stream", "bin"},
        {15, "audio/x-wav", "wav"},
        {16, "image/jpeg", "jpeg", "jpg"},
        {17, "image/gif", "gif"},
        {20, "image/vnd.wap.wbmp", "wbmp"},
        {21, "text/x-chtml", "chtml"},
        {22, "text/x-vxml", "vxml"},
        {23, "application/voicexml+xml", "vxml2"},
        {24, "application/xhtml+voice+xml", "mxml"},
    };

    private static final int UNKNOWN = 10;

    private static Object[] row(int code) {
        for (Object[] row : TABLE) {
            if (((Integer) row[0]) == code) {
                return row;
            }
        }
        return row(UNKNOWN);
    }

    /** The MIME string of a code. */
    public static String toString(int code) {
        return (String) row(code)[1];
    }

    /** The main file extension of a code. */
    public static String getExtension(int code) {
        return (String) row(code)[2];
    }

    /** The code of a MIME string or a file extension, -1 when unknown or null. */
    public static int toMime(String mimeOrExtension) {
        if (mimeOrExtension != null) {
            String key = mimeOrExtension.trim().toLowerCase();
            for (Object[] row : TABLE) {
                for (int i = 1; i < row.length; i++) {
                    if (row[i].equals(key)) {
                        return (Integer) row[0];
                    }
                }
            }
        }
        return -1;
    }

    /** The code for a file name by its extension; application/octet-stream when unknown. */
    public static int getMime(String fileName) {
        int dot = fileName.lastIndexOf('.');
        int code = dot < 0 ? -1 : toMime(fileName.substring(dot + 1));
        return code < 0 ? UNKNOWN : code;
    }
}
