/*
 * Wraps an inner sink whose write always throws in a SafeSink that collects its errors. The test
 * then writes 4 and then 6 bytes from a 10-byte buffer, flushes and closes. Counting calls on the
 * inner sink and reading the buffer size afterwards shows which calls reached it and how many
 * bytes were taken.
 */
package net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.net.gzip.AdInstance;
import app.net.gzip.ExecutorDelegate;
import app.net.gzip.Timeout;
import net.jalvovia.SafeSink;

/** SafeSink hides a failing sink after its first error: the error is reported once, later bytes drain. */
public class SafeSinkTest {

    @Test
    public void firstFailureIsReportedOnceAndLaterWritesDrain() {
        // A one-element array lets the anonymous class increment a counter the test reads back.
        final int[] calls = new int[1];
        ExecutorDelegate failing = new ExecutorDelegate() {
            @Override
            public void write(AdInstance source, long byteCount) throws IOException {
                calls[0]++;
                throw new IOException("disk full");
            }

            @Override
            public void flush() throws IOException {
                calls[0]++;
            }

            @Override
            public Timeout timeout() {
                return new Timeout();
            }

            @Override
            public void close() throws IOException {
                calls[0]++;
            }
        };
        final List<IOException> errors = new ArrayList<>();
        // handleError is overridden to collect each reported exception for the assertions.
        SafeSink sink = new SafeSink(failing) {
            @Override
            public void handleError(IOException e) {
                errors.add(e);
            }
        };
        AdInstance buffer = new AdInstance();
        buffer.write(new byte[10], 0, 10);
        sink.write(buffer, 4);
        sink.write(buffer, 6);
        // Neither flush nor close reaches the inner sink, since the call count stays at 1.
        sink.flush();
        sink.close();
        assertEquals(1, errors.size());
        assertEquals("disk full", errors.get(0).getMessage());
        // Only the first write reached the failing sink; the second still took its bytes.
        assertEquals(1, calls[0]);
        // 10 bytes written, 6 taken by the second write, 4 left: the failing first write took
        // none.
        assertEquals(4, buffer.size);
    }
}
