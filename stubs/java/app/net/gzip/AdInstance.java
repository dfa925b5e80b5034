// Stand-in for okio's Buffer as the project's copy of okio names it: bytes in a ring of segments, read from the head.
package app.net.gzip;

import java.io.EOFException;

public class AdInstance implements ByteSource {
    /** The first segment, or null when the buffer is empty. */
    public Segment head;
    public long size;

    /** The tail segment with room for at least minimumCapacity bytes, added when needed. */
    public Segment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > Segment.SIZE) throw new IllegalArgumentException();
        if (head == null) {
            head = new Segment();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > Segment.SIZE) {
            Segment segment = new Segment();
            segment.prev = tail;
            segment.next = head;
            tail.next = segment;
            head.prev = segment;
            tail = segment;
        }
        return tail;
    }

    /** Drops the head segment once it is read up. */
    private void popIfEmpty(Segment s) {
        if (s.pos != s.limit) return;
        if (s.next == s) {
            head = null;
        } else {
            head = s.next;
            s.prev.next = s.next;
            s.next.prev = s.prev;
        }
        s.next = null;
        s.prev = null;
    }

    public void write(byte[] source, int offset, int byteCount) {
        int end = offset + byteCount;
        while (offset < end) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
    }

    public byte getByte(long pos) {
        if (pos < 0 || pos >= size) throw new IndexOutOfBoundsException("pos " + pos + " size " + size);
        for (Segment s = head; ; s = s.next) {
            int count = s.limit - s.pos;
            if (pos < count) return s.data[s.pos + (int) pos];
            pos -= count;
        }
    }

    public byte readByte() {
        if (size == 0) throw new IllegalStateException("size == 0");
        Segment s = head;
        byte b = s.data[s.pos++];
        size--;
        popIfEmpty(s);
        return b;
    }

    public short readShort() throws EOFException {
        if (size < 2) throw new EOFException();
        return (short) (((readByte() & 0xff) << 8) | (readByte() & 0xff));
    }

    public short readShortLe() throws EOFException {
        return Short.reverseBytes(readShort());
    }

    public int readInt() throws EOFException {
        if (size < 4) throw new EOFException();
        return ((readByte() & 0xff) << 24) | ((readByte() & 0xff) << 16)
                | ((readByte() & 0xff) << 8) | (readByte() & 0xff);
    }

    public void skip(long byteCount) {
        // Asking for more than size throws IllegalStateException here before anything is skipped;
        // okio's Buffer throws EOFException, after consuming what it holds.
        if (byteCount > size) throw new IllegalStateException("skip " + byteCount + " of " + size);
        while (byteCount > 0) {
            Segment s = head;
            int toSkip = (int) Math.min(byteCount, s.limit - s.pos);
            s.pos += toSkip;
            size -= toSkip;
            byteCount -= toSkip;
            popIfEmpty(s);
        }
    }

    /** The index of the first b at or after fromIndex, or -1. */
    public long indexOf(byte b, long fromIndex) {
        // A negative fromIndex is treated as 0 here; okio's Buffer rejects it with
        // IllegalArgumentException.
        for (long i = Math.max(fromIndex, 0); i < size; i++) {
            if (getByte(i) == b) return i;
        }
        return -1;
    }

    public int read(byte[] sink, int offset, int byteCount) {
        if (size == 0) return -1;
        Segment s = head;
        int toCopy = Math.min(byteCount, s.limit - s.pos);
        System.arraycopy(s.data, s.pos, sink, offset, toCopy);
        s.pos += toCopy;
        size -= toCopy;
        popIfEmpty(s);
        return toCopy;
    }

    public void readFully(byte[] sink) throws EOFException {
        int offset = 0;
        while (offset < sink.length) {
            int read = read(sink, offset, sink.length - offset);
            if (read == -1) throw new EOFException();
            offset += read;
        }
    }

    /** Moves up to byteCount bytes to the end of sink; -1 when this buffer is empty. */
    @Override
    public long read(AdInstance sink, long byteCount) {
        if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (size == 0) return -1;
        long moved = Math.min(byteCount, size);
        long left = moved;
        while (left > 0) {
            Segment s = head;
            int toMove = (int) Math.min(left, s.limit - s.pos);
            sink.write(s.data, s.pos, toMove);
            s.pos += toMove;
            size -= toMove;
            left -= toMove;
            popIfEmpty(s);
        }
        return moved;
    }

    /** Copies byteCount bytes from offset on to the end of out, leaving this buffer as it is. */
    public AdInstance copyTo(AdInstance out, long offset, long byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > size) throw new IndexOutOfBoundsException();
        for (long i = 0; i < byteCount; i++) {
            out.write(new byte[]{getByte(offset + i)}, 0, 1);
        }
        return this;
    }

    public void clear() {
        head = null;
        size = 0;
    }

    @Override
    public Timeout timeout() {
        // A new Timeout is returned on each call; okio's Buffer returns the shared Timeout.NONE.
        return new Timeout();
    }

    @Override
    public void close() {
    }
}
