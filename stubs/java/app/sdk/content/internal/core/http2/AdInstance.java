// Stand-in for OkHttp's Http2Connection as the content module's copy names it: the parts its push tasks use (frame writer, pushed streams, listener).
package app.sdk.content.internal.core.http2;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import com.bytedance.sdk.dp.proguard.bo.b;

import app.net.gzip.ExecutorDelegate;

public class AdInstance {
    /** Ids of the pushed streams the connection still follows. */
    public final Set<Integer> streams = new LinkedHashSet<>();
    public final Writer writer;
    public final Listener listener;

    public AdInstance(ExecutorDelegate sink, Listener listener) {
        this.writer = new Writer(sink);
        this.listener = listener;
    }

    public interface Listener {
        /** The connection's settings changed. */
        void onChanged(AdInstance connection);
    }

    /** The connection a task was made for. */
    public static class Owner {
        public final AdInstance this$0;

        public Owner(AdInstance connection) {
            this.this$0 = connection;
        }
    }

    /** Writes HTTP/2 frames to the connection's sink. */
    public static final class Writer {
        static final int TYPE_RST_STREAM = 0x3;
        public final ExecutorDelegate sink;

        public Writer(ExecutorDelegate sink) {
            this.sink = sink;
        }

        /** A RST_STREAM frame: 9-byte header (length 4, type 3, no flags, stream id), then the error code. */
        public synchronized void rstStream(int streamId, b errorCode) throws IOException {
            app.net.gzip.AdInstance frame = new app.net.gzip.AdInstance();
            int code = errorCode.httpCode;
            frame.write(new byte[]{0, 0, 4, TYPE_RST_STREAM, 0,
                    (byte) (streamId >>> 24 & 0x7f), (byte) (streamId >>> 16), (byte) (streamId >>> 8), (byte) streamId,
                    (byte) (code >>> 24), (byte) (code >>> 16), (byte) (code >>> 8), (byte) code}, 0, 13);
            sink.write(frame, frame.size);
            sink.flush();
        }
    }
}
