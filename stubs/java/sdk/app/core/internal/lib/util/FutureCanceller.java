// Stand-in for OkHttp's Util as the HTTP copy's library package names it: the members its callers use.
package sdk.app.core.internal.lib.util;

import java.util.concurrent.TimeUnit;

import app.net.gzip.AdInstance;
import app.net.gzip.ByteSource;
import app.net.gzip.Segment;

public final class FutureCanceller {
    private FutureCanceller() {
    }

    /**
     * Reads source to its end and drops the bytes; true when the end came within the time given,
     * false when time ran out or reading failed.
     */
    public static boolean tryDiscard(ByteSource source, int timeout, TimeUnit timeUnit) {
        long deadline = System.nanoTime() + timeUnit.toNanos(timeout);
        try {
            AdInstance skipBuffer = new AdInstance();
            while (source.read(skipBuffer, Segment.SIZE) != -1) {
                skipBuffer.clear();
                if (System.nanoTime() - deadline > 0) return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
