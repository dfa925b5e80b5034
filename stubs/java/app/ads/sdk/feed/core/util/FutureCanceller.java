// Stand-in for OkHttp's Util as the ads module's copy names it: the members its callers use.
package app.ads.sdk.feed.core.util;

import java.io.Closeable;
import java.nio.charset.Charset;

public final class FutureCanceller {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private FutureCanceller() {
    }

    /** Closes closeable, ignoring any failure other than a runtime one. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
