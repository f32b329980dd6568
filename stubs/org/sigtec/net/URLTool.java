/*
 * Stand-in for the sigtec URL helper.
 */
package org.sigtec.net;

import java.net.MalformedURLException;
import java.net.URL;

public class URLTool {

    public static URL getURL(String text) throws MalformedURLException {
        return new URL(text);
    }
}
