/*
 * Wraps a GZIPOutputStream whose finish() and close() do nothing, so code that holds it cannot end
 * the gzip output or close the target; only reallyFinish() and reallyClose() do that.
 */
package app.sync.fetch;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class NoCloseGzipStream extends GZIPOutputStream {

    public NoCloseGzipStream(OutputStream out) throws IOException {
        super(out);
    }

    @Override
    public void finish() {
    }

    @Override
    public void close() {
    }

    public void reallyFinish() throws IOException {
        super.finish();
    }

    public void reallyClose() throws IOException {
        super.close();
    }

}
