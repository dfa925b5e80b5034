// Stand-in for okio's RealBufferedSink as the project's copies of okio name it: buffers writes to another sink.
package app.net.gzip;

import java.io.IOException;

/**
 * Buffers writes and hands only full segments to the sink below until flush or close; unlike
 * okio's RealBufferedSink, it has only the raw buffer write and none of the typed write methods.
 */
public final class RealBufferedSink implements BufferedSink {
    public final AdInstance buffer = new AdInstance();
    public final ExecutorDelegate sink;
    public boolean closed;

    public RealBufferedSink(ExecutorDelegate sink) {
        if (sink == null) throw new NullPointerException("sink == null");
        this.sink = sink;
    }

    @Override
    public AdInstance buffer() {
        return buffer;
    }

    @Override
    public void write(AdInstance source, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        source.read(buffer, byteCount);
        emitCompleteSegments();
    }

    @Override
    public BufferedSink emitCompleteSegments() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        long complete = buffer.size;
        if (complete > 0 && buffer.head.prev.limit < Segment.SIZE) {
            // The tail segment is still being filled; it stays until it is full or flushed.
            complete -= buffer.head.prev.limit - buffer.head.prev.pos;
        }
        if (complete > 0) sink.write(buffer, complete);
        return this;
    }

    @Override
    public void flush() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        if (buffer.size > 0) sink.write(buffer, buffer.size);
        sink.flush();
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        Throwable thrown = null;
        try {
            if (buffer.size > 0) sink.write(buffer, buffer.size);
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            sink.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        closed = true;
        if (thrown instanceof IOException) throw (IOException) thrown;
        if (thrown instanceof RuntimeException) throw (RuntimeException) thrown;
        // An Error thrown by the sink below is wrapped in IOException here, whereas okio rethrows
        // it unchanged.
        if (thrown != null) throw new IOException(thrown);
    }
}
