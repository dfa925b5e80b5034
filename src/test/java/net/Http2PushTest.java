/*
 * Runs the two refused-push tasks against a connection whose frame writer collects its bytes in
 * Frames. ResetStreamTask handles pushed headers on stream 2: it must write exactly the expected
 * reset frame and drop 2 from the connection's streams. CancelStreamTask handles pushed data on
 * stream 4: it must consume the announced bytes from its buffer, drop stream 4 and write a frame
 * of the same length. A second test checks Header2's size accounting and its text form.
 */
package net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

import app.net.gzip.AdInstance;
import app.net.gzip.ExecutorDelegate;
import app.net.gzip.Timeout;
import app.sdk.content.internal.core.http2.CancelStreamTask;
import app.sdk.content.internal.core.http2.Header2;
import app.sdk.content.internal.core.http2.ResetStreamTask;
import app.sdk.content.internal.core.io.ConnectionSession;

/** Refused server pushes: the stream is reset with CANCEL and forgotten; pushed data is dropped. */
public class Http2PushTest {

    /**
     * Frame writer that keeps every byte written to it, so the tests can compare the exact output.
     */
    static final class Frames implements ExecutorDelegate {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        @Override
        public void write(AdInstance source, long byteCount) throws IOException {
            byte[] chunk = new byte[(int) byteCount];
            source.readFully(chunk);
            bytes.write(chunk, 0, chunk.length);
        }

        @Override
        public void flush() {
        }

        @Override
        public Timeout timeout() {
            return new Timeout();
        }

        @Override
        public void close() {
        }
    }

    /**
     * Expected bytes of the single frame the headers task writes. The data test expects a second
     * frame of the same 13-byte length.
     */
    private static final byte[] RST_CANCEL_STREAM_2 = {0, 0, 4, 3, 0, 0, 0, 0, 2, 0, 0, 0, 8};

    @Test
    public void refusedPushesAreResetWithCancel() {
        Frames frames = new Frames();
        app.sdk.content.internal.core.http2.AdInstance connection =
                new app.sdk.content.internal.core.http2.AdInstance(frames, null);
        // Both stream ids are registered first, so the test can see each task remove its own.
        connection.streams.add(2);
        connection.streams.add(4);
        // The format string and its arguments name the task, and stream id 2 is also passed as the
        // task's stream.
        new ResetStreamTask(connection, "OkHttp Push Headers %s[%s]", new Object[]{"host", 2}, 2,
                Collections.emptyList(), false).run();
        assertArrayEquals(RST_CANCEL_STREAM_2, frames.bytes.toByteArray());
        assertFalse(connection.streams.contains(2));

        ConnectionSession pushed = new ConnectionSession();
        // Seven bytes are buffered but the task is told that 5 were pushed, so it consumes 5 and
        // leaves 2.
        pushed.write(new byte[7], 0, 7);
        new CancelStreamTask(connection, "OkHttp Push Data %s[%s]", new Object[]{"host", 4}, 4, pushed, 5, false).run();
        assertEquals(2, pushed.size);
        assertFalse(connection.streams.contains(4));
        // 13 bytes from the first reset plus 13 from the second give 26.
        assertEquals(26, frames.bytes.size());
    }

    @Test
    public void headerSizeCountsNameValueAndEntryOverhead() {
        Header2 header = new Header2(Header2.PSEUDO_STATUS, "200");
        // An HPACK entry's size is its name length plus its value length plus 32: :status is 7,
        // 200 is 3, 42 in all.
        assertEquals(32 + 7 + 3, header.hpackSize);
        assertEquals(":status: 200", header.toString());
    }
}
