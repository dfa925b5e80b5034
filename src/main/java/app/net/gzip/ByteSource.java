/*
 * Closeable byte source that reads into an AdInstance sink and exposes a timeout.
 */
package app.net.gzip;

import java.io.Closeable;

public interface ByteSource extends Closeable {

    long read(AdInstance source, long byteCount);

    Timeout timeout();

    @Override
    void close();
}
