/*
 * Feeds a CloseableSource an in-memory body, plus an Entry and a Collect that record what the
 * cache side sees. One test reads the whole body through a buffered reader and expects the cache
 * copy to match and be closed. The other reads 10 bytes and then closes, expecting the remaining
 * bytes to be drained into the cache so the entry completes rather than being cancelled.
 */
package net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.ads.sdk.feed.core.io.AdRegistry;
import app.net.gzip.AdInstance;
import app.net.gzip.ExecutorDelegate;
import app.net.gzip.RealBufferedSink;
import app.net.gzip.RealBufferedSource;
import app.net.gzip.Timeout;
import net.jalvovia.CloseableSource;
import net.jalvovia.Owner;
import sdk.app.core.internal.lib.client.Exchange;

/** CloseableSource copies what a body's reader reads into the cache entry, and gives up the entry when it can't finish. */
public class CacheWritingSourceTest {

    /**
     * Cache entry handle. cancel is its only way of recording that the source gave it up, and both
     * tests assert that this flag stays false.
     */
    static final class Entry implements Owner, Exchange.Canceler {
        boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Cache-side sink that keeps every byte written to it and notes whether it was closed, which
     * the tests read as the entry being finished.
     */
    static final class Collect implements ExecutorDelegate {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        boolean closed;

        @Override
        public void write(AdInstance source, long byteCount) {
            // The int cast assumes that each single write is small, which holds for the 12000-byte
            // and 100-byte bodies used here.
            byte[] chunk = new byte[(int) byteCount];
            try {
                source.readFully(chunk);
            } catch (IOException e) {
                // write declares no checked exception in this class, so a read failure is rethrown
                // as an AssertionError to fail the test.
                throw new AssertionError(e);
            }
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
            closed = true;
        }
    }

    private static RealBufferedSource body(byte[] data) {
        return new RealBufferedSource(AdRegistry.source(new ByteArrayInputStream(data), new Timeout()));
    }

    @Test
    public void readToTheEndFillsAndClosesTheEntry() throws IOException {
        // Each byte holds the low 8 bits of its index, so a dropped or reordered chunk shows up in
        // the array comparison.
        byte[] data = new byte[12000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        Entry entry = new Entry();
        Collect cache = new Collect();
        CloseableSource source = new CloseableSource(null, body(data), entry, new RealBufferedSink(cache));
        RealBufferedSource reader = new RealBufferedSource(source);
        byte[] read = new byte[data.length];
        reader.readFully(read);
        // Reaching the end of the body is what the test expects to close the cache sink without
        // cancelling the entry.
        assertTrue(reader.exhausted());
        assertArrayEquals(data, read);
        assertArrayEquals(data, cache.bytes.toByteArray());
        assertTrue(cache.closed);
        assertFalse(entry.cancelled);
    }

    @Test
    public void closingEarlyReadsTheRestIntoTheEntry() {
        Entry entry = new Entry();
        Collect cache = new Collect();
        CloseableSource source = new CloseableSource(null, body(new byte[100]), entry, new RealBufferedSink(cache));
        AdInstance sink = new AdInstance();
        // read returns the count actually moved: 10 of the 100 bytes.
        assertEquals(10, source.read(sink, 10));
        // The rest of a small body is read through within the time allowed: the entry is completed, not cancelled.
        source.close();
        assertFalse(entry.cancelled);
        // All 100 bytes reached the cache, not just the 10 that were read.
        assertEquals(100, cache.bytes.size());
        assertTrue(cache.closed);
    }
}
