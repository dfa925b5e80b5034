/*
 * Wraps a DataOutputStream whose close() does nothing, so the underlying stream stays open until
 * reallyClose() is called.
 */
package app.sync.fetch;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NoCloseDataStream extends DataOutputStream {

    public NoCloseDataStream(OutputStream out) {
        super(out);
    }

    @Override
    public void close() {
    }

    public void reallyClose() throws IOException {
        super.close();
    }
}
