/*
 * Stand-in for the sigtec stream helper.
 */
package org.sigtec.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamTool {

    /** Copies all of the input, then flushes and closes both streams. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            in.transferTo(out);
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }
}
