/*
 * Wraps gzip data made by the JDK's GZIPOutputStream in GzipSource and HttpResponseBody, as a
 * network response would be wrapped, and reads it back. One test checks that a 20000-byte body
 * round-trips and that the declared type and unknown length pass through. The other breaks the
 * stream in two ways and expects an IOException.
 */
package net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import app.ads.sdk.feed.core.io.AdRegistry;
import app.net.gzip.BufferedSource;
import app.net.gzip.GzipSource;
import app.net.gzip.RealBufferedSource;
import app.net.gzip.Timeout;
import app.net.interceptor.HttpResponseBody;

/** A gzip-encoded body read through GzipSource, as the bridge interceptor wraps a network response. */
public class GzipBodyTest {

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    private static HttpResponseBody body(byte[] encoded) {
        GzipSource gzip = new GzipSource(AdRegistry.source(new ByteArrayInputStream(encoded), new Timeout()));
        // -1 marks the content length as unknown, which is what the first test asserts comes back
        // out.
        return new HttpResponseBody("text/plain; charset=utf-8", -1L, new RealBufferedSource(gzip));
    }

    @Test
    public void decodesABodyLongerThanOneSegment() throws IOException {
        byte[] plain = new byte[20000];
        // Mixing i and i / 7 keeps the bytes from repeating in a short cycle, so the stream is not
        // trivially compressible.
        for (int i = 0; i < plain.length; i++) plain[i] = (byte) (i * 31 + i / 7);
        HttpResponseBody body = body(gzip(plain));
        // Only the media type's primary part is checked: text, from text/plain; charset=utf-8.
        assertEquals("text", body.getContentType().type);
        assertEquals(-1L, body.getContentLength());
        BufferedSource source = body.getSource();
        byte[] read = new byte[plain.length];
        source.readFully(read);
        assertArrayEquals(plain, read);
        assertTrue(source.exhausted());
    }

    @Test
    public void rejectsACorruptChecksumAndTrailingBytes() throws IOException {
        byte[] encoded = gzip("hello gzip".getBytes("UTF-8"));
        byte[] badCrc = encoded.clone();
        // A gzip stream ends with the 4-byte CRC32 followed by the 4-byte input size. Length - 8
        // is therefore the first CRC byte, and flipping one bit there breaks the checksum.
        badCrc[badCrc.length - 8] ^= 1;
        // The copy is one byte longer than the stream, so a single zero byte follows a valid
        // trailer.
        byte[] trailing = new byte[encoded.length + 1];
        System.arraycopy(encoded, 0, trailing, 0, encoded.length);
        for (byte[] broken : new byte[][]{badCrc, trailing}) {
            try {
                // 11 is one more than the 10 bytes of "hello gzip", so readFully has to go past
                // the end of the data and reach the trailer checks.
                body(broken).getSource().readFully(new byte[11]);
                fail("read past a broken trailer");
            } catch (IOException expected) {
                // The CRC check or the exhaustion check refuses the stream.
            }
        }
    }
}
