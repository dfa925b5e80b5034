// Stand-in for okio's RealBufferedSource under the second name the project's copy of okio gives it.
package app.net.gzip;

public class BufferedByteSource extends RealBufferedSource {
    public BufferedByteSource(ByteSource source) {
        super(source);
    }
}
