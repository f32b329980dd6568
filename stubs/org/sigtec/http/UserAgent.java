/*
 * Stand-in for the sigtec user agent sniffer: the MIME code of the markup a client reads.
 */
package org.sigtec.http;

public class UserAgent {

    public static int getMimeType(String userAgent) {
        if (userAgent == null) {
            return 1;
        }
        if (userAgent.contains("UP.Browser") || userAgent.contains("Nokia") || userAgent.contains("WAP")) {
            return 5;
        }
        if (userAgent.contains("DoCoMo")) {
            return 21;
        }
        if (userAgent.contains("Voice")) {
            return 22;
        }
        return 1;
    }
}
