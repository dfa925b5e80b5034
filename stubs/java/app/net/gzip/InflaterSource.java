// Stand-in for okio's InflaterSource as the project's copy of okio names it: inflates the bytes of a buffered source.
package app.net.gzip;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements ByteSource {
    public final BufferedSource source;
    public final Inflater inflater;
    /** Bytes of the source's head segment handed to the inflater and not yet given back. */
    public int bufferBytesHeldByInflater;
    public boolean closed;

    public InflaterSource(BufferedSource source, Inflater inflater) {
        if (source == null) throw new IllegalArgumentException("source == null");
        if (inflater == null) throw new IllegalArgumentException("inflater == null");
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public long read(AdInstance sink, long byteCount) {
        try {
            if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            if (closed) throw new IllegalStateException("closed");
            if (byteCount == 0) return 0;
            while (true) {
                boolean sourceExhausted = refill();
                Segment tail = sink.writableSegment(1);
                int toRead = (int) Math.min(byteCount, Segment.SIZE - tail.limit);
                int bytesInflated = inflater.inflate(tail.data, tail.limit, toRead);
                if (bytesInflated > 0) {
                    tail.limit += bytesInflated;
                    sink.size += bytesInflated;
                    return bytesInflated;
                }
                if (inflater.finished() || inflater.needsDictionary()) {
                    releaseInflatedBytes();
                    if (tail.pos == tail.limit) {
                        // Drop the empty tail segment this read added.
                        if (tail.next == tail) {
                            sink.head = null;
                        } else {
                            tail.prev.next = tail.next;
                            tail.next.prev = tail.prev;
                        }
                    }
                    return -1;
                }
                if (sourceExhausted) throw new EOFException("source exhausted prematurely");
            }
        } catch (DataFormatException e) {
            throw sneakyThrow(new IOException(e));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /** Hands the inflater the source's next bytes; true when the source has none left. */
    public boolean refill() throws IOException {
        if (!inflater.needsInput()) return false;
        releaseInflatedBytes();
        if (inflater.getRemaining() != 0) throw new IllegalStateException("?");
        if (source.exhausted()) return true;
        Segment head = source.buffer().head;
        bufferBytesHeldByInflater = head.limit - head.pos;
        inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater);
        return false;
    }

    /** Gives back to the source the bytes the inflater took but did not use. */
    private void releaseInflatedBytes() {
        if (bufferBytesHeldByInflater == 0) return;
        int toRelease = bufferBytesHeldByInflater - inflater.getRemaining();
        bufferBytesHeldByInflater -= toRelease;
        source.buffer().skip(toRelease);
    }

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
        if (closed) return;
        inflater.end();
        closed = true;
        source.close();
    }
}
