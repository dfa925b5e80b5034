/*
 * Forwards writes, flushes and closes to a delegate sink and stops at the first IOException. It
 * sets failed and passes the exception to handleError. After that, close and flush do nothing and
 * write discards its bytes.
 */
package net.jalvovia;

import java.io.IOException;

import app.net.gzip.AdInstance;
import app.net.gzip.ExecutorDelegate;
import app.net.gzip.ForwardingSink;

public class SafeSink extends ForwardingSink {
    // 出错标识, 出错后忽略后续操作
    public boolean failed;

    public SafeSink(ExecutorDelegate sink) {
        super(sink);
    }

    @Override
    public void close() {
        if (failed) return; // Already failed earlier.
        try {
            // 父类方法未声明 IOException, 此处让编译器允许下面的捕获
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            // failed is set before handleError runs, so later calls are ignored even when
            // handleError throws, as the default does.
            failed = true;
            handleError(e);
        }
    }

    @Override
    public void flush() {
        if (failed) return; // Already failed earlier.
        try {
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            failed = true;
            handleError(e);
        }
    }

    @Override
    public void write(AdInstance source, long byteCount) {
        if (failed) {
            // Skipping byteCount drains the caller's buffer as if the write had succeeded.
            source.skip(byteCount);
            return; // Already failed earlier.
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            super.write(source, byteCount);
        } catch (IOException e) {
            failed = true;
            handleError(e);
        }
    }

    // 未被覆盖时抛出 NullPointerException
    public void handleError(IOException e) {
        throw null;
    }
}
