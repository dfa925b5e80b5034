// Stand-in for okio's Okio factory as the ads module's copy of okio names it: a source over an input stream.
package app.ads.sdk.feed.core.io;

import java.io.IOException;
import java.io.InputStream;

import app.net.gzip.AdInstance;
import app.net.gzip.ByteSource;
import app.net.gzip.Segment;
import app.net.gzip.Timeout;

public final class AdRegistry {
    private AdRegistry() {
    }

    public static ByteSource source(final InputStream in, final Timeout timeout) {
        if (in == null) throw new IllegalArgumentException("in == null");
        if (timeout == null) throw new IllegalArgumentException("timeout == null");
        return new ByteSource() {
            @Override
            public long read(AdInstance sink, long byteCount) {
                if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
                if (byteCount == 0) return 0;
                // okio checks timeout.throwIfReached() before each read; this stub never consults
                // the timeout and only hands it back from timeout().
                Segment tail = sink.writableSegment(1);
                int maxToCopy = (int) Math.min(byteCount, Segment.SIZE - tail.limit);
                int bytesRead;
                try {
                    bytesRead = in.read(tail.data, tail.limit, maxToCopy);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                if (bytesRead == -1) return -1;
                tail.limit += bytesRead;
                sink.size += bytesRead;
                return bytesRead;
            }

            @Override
            public Timeout timeout() {
                return timeout;
            }

            @Override
            public void close() {
                try {
                    in.close();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
