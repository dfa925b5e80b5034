// Stand-in for okio's RealBufferedSource as the project's copy of okio names it: buffers an upstream source.
package app.net.gzip;

import java.io.EOFException;

/**
 * Reads upstream through its own buffer, one segment's worth at a time; of okio's
 * RealBufferedSource reads it keeps only short, int, skip, indexOf and readFully, with no byte,
 * long or string reads, and unlike okio's final class it can be subclassed.
 */
public class RealBufferedSource implements BufferedSource {
    public final AdInstance buffer = new AdInstance();
    public final ByteSource source;
    public boolean closed;

    public RealBufferedSource(ByteSource source) {
        if (source == null) throw new NullPointerException("source == null");
        this.source = source;
    }

    @Override
    public AdInstance buffer() {
        return buffer;
    }

    /** Reads from upstream until the buffer holds byteCount bytes; false when upstream ends first. */
    public boolean request(long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        while (buffer.size < byteCount) {
            if (source.read(buffer, Segment.SIZE) == -1) return false;
        }
        return true;
    }

    @Override
    public void require(long byteCount) throws EOFException {
        if (!request(byteCount)) throw new EOFException();
    }

    @Override
    public boolean exhausted() {
        if (closed) throw new IllegalStateException("closed");
        return buffer.size == 0 && source.read(buffer, Segment.SIZE) == -1;
    }

    @Override
    public long read(AdInstance sink, long byteCount) {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (closed) throw new IllegalStateException("closed");
        if (buffer.size == 0) {
            long read = source.read(buffer, Segment.SIZE);
            if (read == -1) return -1;
        }
        return buffer.read(sink, Math.min(byteCount, buffer.size));
    }

    @Override
    public short readShort() throws EOFException {
        require(2);
        return buffer.readShort();
    }

    @Override
    public short readShortLe() throws EOFException {
        require(2);
        return buffer.readShortLe();
    }

    @Override
    public int readInt() throws EOFException {
        require(4);
        return buffer.readInt();
    }

    @Override
    public int readIntLe() throws EOFException {
        return Integer.reverseBytes(readInt());
    }

    @Override
    public void skip(long byteCount) throws EOFException {
        if (closed) throw new IllegalStateException("closed");
        while (byteCount > 0) {
            if (buffer.size == 0 && source.read(buffer, Segment.SIZE) == -1) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, buffer.size);
            buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public long indexOf(byte b) {
        if (closed) throw new IllegalStateException("closed");
        long from = 0;
        while (true) {
            long index = buffer.indexOf(b, from);
            if (index != -1) return index;
            from = buffer.size;
            if (source.read(buffer, Segment.SIZE) == -1) return -1;
        }
    }

    @Override
    public void readFully(byte[] sink) throws EOFException {
        require(sink.length);
        buffer.readFully(sink);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        source.close();
        buffer.clear();
    }
}
