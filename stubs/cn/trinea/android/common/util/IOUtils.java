// Stand-in for cn.trinea.android.common.util.IOUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /** Closes the stream if it is not null; a failure to close is ignored. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Swallowed here; Trinea's IOUtils.close rethrows it as a RuntimeException.
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is done with either way
            }
        }
    }
}
