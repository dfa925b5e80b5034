package app.net.gzip;

import app.util.message.MessageBuilder;

import java.io.EOFException;
import java.io.IOException;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

/**
 * Reads one gzip member in three sections (header, body, trailer), tracked by state. Any bytes
 * left after the trailer are an error.
 */
public final class GzipSource implements ByteSource {
    public final BufferedSource source;
    public final Inflater inflater;

    /**
     * Inflates the deflated body read from {@code source}.
     */
    public final InflaterSource inflaterSource;

    public int state = SECTION_HEADER;

    /** Running CRC32 checksum: the header when FHCRC is set, then the inflated body. */
    public final CRC32 crc = new CRC32();

    public GzipSource(ByteSource source) {
        if (source == null) throw new IllegalArgumentException("source == null");
        // The nowrap inflater expects raw deflate data with no zlib wrapper, because this class
        // parses the gzip header and trailer itself.
        this.inflater = new Inflater(true);
        Logger logger = AdRegistry.logger;
        this.source = new BufferedByteSource(source);
        this.inflaterSource = new InflaterSource(this.source, inflater);
    }

    @Override
    public long read(AdInstance sink, long byteCount) {
        try {
            if (byteCount < 0) throw new IllegalArgumentException(MessageBuilder.concatLong("byteCount < 0: ", byteCount));
            // A zero-byte request returns 0 without advancing the state or touching the header.
            if (byteCount == 0) return 0;

            /*
             * 1. Consume the header
             *
             * 2. Read the compressed data
             *
             * 3. Consume the trailer
             *
             * Each of these steps may involve multiple reads from the upstream source.
             */
            if (state == SECTION_HEADER) {
                consumeHeader();
                state = SECTION_BODY;
            }

            if (state == SECTION_BODY) {
                // The sink size before the read marks where new bytes start, so only freshly
                // inflated bytes enter the CRC.
                long offset = sink.size;
                long result = inflaterSource.read(sink, byteCount);
                if (result != -1) {
                    updateCrc(sink, offset, result);
                    return result;
                }
                state = SECTION_TRAILER;
            }

            if (state == SECTION_TRAILER) {
                consumeTrailer();
                state = SECTION_DONE;

                // Trailing data after the trailer, such as a second member, is rejected.
                if (!source.exhausted()) {
                    throw new IOException("gzip finished without exhausting source");
                }
            }

            return -1;
        } catch (Throwable e) {
            // Checked IOExceptions pass through unchanged, because read declares none.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows checked exceptions without declaring them.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() {
        inflaterSource.close();
    }

    /**
     * Updates the CRC with the given bytes.
     */
    public final void updateCrc(AdInstance buffer, long offset, long byteCount) {
        // Skip segments that we aren't checksumming.
        Segment s = buffer.head;
        // Whole segments shorter than the offset are skipped. With segments of 8 and 8 bytes and
        // offset 10, the first is skipped and the offset becomes 2.
        for (; offset >= s.limit - s.pos; s = s.next) {
            offset -= (s.limit - s.pos);
        }

        // Checksum one segment at a time.
        for (; byteCount > 0; s = s.next) {
            int pos = (int) (s.pos + offset);
            int toUpdate = (int) Math.min(s.limit - pos, byteCount);
            crc.update(s.data, pos, toUpdate);
            byteCount -= toUpdate;
            offset = 0;
        }
    }

    /**
     * Consume the gzip header, checking for the magic gzip header, comment, etc.
     */
    private void consumeHeader() throws IOException {
        source.require(10); // Enough bytes for the gzip header
        // Flag bits: 1 is FHCRC, 2 is FEXTRA, 3 is FNAME and 4 is FCOMMENT.
        byte flags = source.buffer().getByte(3);
        final boolean fhcrc = ((flags >> 1) & 1) == 1;

        // If the FHCRC flag is set, checksum the first 10 bytes of the header.
        if (fhcrc) updateCrc(source.buffer(), 0, 10);

        // readShort is big-endian, so the magic bytes 1f 8b read as 0x1f8b.
        checkValue("ID1ID2", 0x1f8b, source.readShort());
        // Skips CM, FLG, the four MTIME bytes, XFL and OS.
        source.skip(8);

        int xlen;
        if (((flags >> 2) & 1) == 1) {
            source.require(2);
            // Each field is checksummed from the buffer head before it is skipped, so this order
            // is required.
            if (fhcrc) updateCrc(source.buffer(), 0, 2);
            // XLEN is little-endian, unlike the magic.
            xlen = source.buffer().readShortLe();
            source.require(xlen);
            if (fhcrc) updateCrc(source.buffer(), 0, xlen);
            source.skip(xlen);
        }

        if (((flags >> 3) & 1) == 1) {
            // The field ends at a zero byte. The index plus one also consumes the terminator, and
            // -1 means no terminator was found.
            long index = source.indexOf((byte) 0);
            if (index == -1) throw new EOFException();
            if (fhcrc) updateCrc(source.buffer(), 0, index + 1);
            source.skip(index + 1);
        }

        if (((flags >> 4) & 1) == 1) {
            long index = source.indexOf((byte) 0);
            if (index == -1) throw new EOFException();
            if (fhcrc) updateCrc(source.buffer(), 0, index + 1);
            source.skip(index + 1);
        }

        if (fhcrc) {
            // The header CRC is the low 16 bits of the CRC32. The reset makes the body checksum
            // start fresh.
            checkValue("FHCRC", source.readShortLe(), (short) crc.getValue());
            crc.reset();
        }
    }

    /**
     * Read the gzip trailer, check the CRC and file size.
     */
    private void consumeTrailer() throws IOException {
        checkValue("CRC", source.readIntLe(), (int) crc.getValue());
        // ISIZE holds the size modulo 2^32, and the int cast truncates the same way. Both trailer
        // fields are little-endian.
        checkValue("ISIZE", source.readIntLe(), (int) inflater.getBytesWritten());
    }

    public final void checkValue(String name, int expected, int actual) throws IOException {
        if (actual != expected) {
            throw new IOException(String.format("%s: actual 0x%08x != expected 0x%08x", name, actual,
                    expected));
        }
    }

    private static final int SECTION_HEADER = 0;
    private static final int SECTION_BODY = 1;
    private static final int SECTION_TRAILER = 2;
    private static final int SECTION_DONE = 3;
}
