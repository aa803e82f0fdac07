/*
 * Close helper that never throws IOException, for use in finally blocks.
 */
package com.calvenix.minsheng.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * Closes the stream, ignoring null and any IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is caught; runtime exceptions from close still propagate.
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
