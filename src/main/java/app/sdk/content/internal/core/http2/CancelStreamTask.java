/*
 * Named task that drops a pushed stream's incoming data. It skips byteCount bytes from the session
 * buffer, sends RST_STREAM with CANCEL for streamId, and then removes the stream from the
 * connection's streams map. An IOException from any step is swallowed, so the steps after the
 * failing one silently do not run.
 */
package app.sdk.content.internal.core.http2;

import com.bytedance.sdk.dp.proguard.bo.b;

import java.io.IOException;

import app.sdk.content.internal.core.io.ConnectionSession;
import app.sdk.content.internal.core.util.NamedRunnable;

public class CancelStreamTask extends NamedRunnable {
    public final AdInstance connection;
    public final int streamId;
    public final ConnectionSession buffer;
    public final int byteCount;
    public final boolean inFinished;

    public CancelStreamTask(AdInstance connection, String name, Object[] args, int streamId, ConnectionSession buffer, int byteCount, boolean inFinished) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
        this.inFinished = inFinished;
    }

    @Override
    public void execute() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // discard the pushed bytes, then cancel the stream
            buffer.skip(byteCount);
            this.connection.writer.rstStream(streamId, b.CANCEL);
            // The streams map belongs to the connection, so the removal holds the connection's
            // monitor.
            synchronized (connection) {
                connection.streams.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
