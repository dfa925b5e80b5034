// Stand-in for okio's Sink as the project's copies of okio name it: takes bytes out of a buffer.
package app.net.gzip;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ExecutorDelegate extends Closeable, Flushable {
    /** Removes byteCount bytes from source and writes them. */
    void write(AdInstance source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
