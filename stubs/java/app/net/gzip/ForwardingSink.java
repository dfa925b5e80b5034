// Stand-in for okio's ForwardingSink as the project's copies of okio name it: hands every call to another sink.
package app.net.gzip;

import java.io.IOException;

public abstract class ForwardingSink implements ExecutorDelegate {
    public final ExecutorDelegate delegate;

    public ForwardingSink(ExecutorDelegate delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public void write(AdInstance source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
