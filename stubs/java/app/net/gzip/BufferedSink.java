// Stand-in for okio's BufferedSink as the project's copies of okio name it: a sink with a buffer to write into.
package app.net.gzip;

import java.io.IOException;

public interface BufferedSink extends ExecutorDelegate {
    AdInstance buffer();

    /** Writes the buffer's complete segments to the sink below. */
    BufferedSink emitCompleteSegments() throws IOException;
}
