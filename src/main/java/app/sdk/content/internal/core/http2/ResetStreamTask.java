/*
 * Named task that cancels a stream without reading any data. It writes RST_STREAM with CANCEL for
 * streamId, then removes the stream from the connection's streams map while holding the
 * connection's lock.
 */
package app.sdk.content.internal.core.http2;

import com.bytedance.sdk.dp.proguard.bo.b;

import java.io.IOException;
import java.util.List;

import app.sdk.content.internal.core.util.NamedRunnable;

public class ResetStreamTask extends NamedRunnable {
    public final AdInstance connection;
    public final int streamId;
    public final List requestHeaders;
    public final boolean inFinished;

    public ResetStreamTask(AdInstance connection, String name, Object[] args, int streamId, List requestHeaders, boolean inFinished) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
        this.inFinished = inFinished;
    }

    @Override
    public void execute() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // If this write throws IOException, the removal below is skipped and the stream stays
            // in the map.
            this.connection.writer.rstStream(streamId, b.CANCEL);
            synchronized (this.connection) {
                this.connection.streams.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
