// Stand-in for okio's Segment as the project's copy of okio names it (app.net.gzip): one piece of a buffer's bytes.
package app.net.gzip;

public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    /** The next byte to read. */
    public int pos;
    /** The first byte free to write. */
    public int limit;
    public Segment next;
    public Segment prev;
}
