// Stand-in for okio's BufferedSource as the project's copy of okio names it: a source with a buffer to read from.
package app.net.gzip;

import java.io.EOFException;

public interface BufferedSource extends ByteSource {
    AdInstance buffer();

    /** True when the buffer is empty and the upstream source has no more bytes. */
    boolean exhausted();

    /** Fills the buffer with at least byteCount bytes, or throws EOFException. */
    void require(long byteCount) throws EOFException;

    short readShort() throws EOFException;

    short readShortLe() throws EOFException;

    int readInt() throws EOFException;

    int readIntLe() throws EOFException;

    void skip(long byteCount) throws EOFException;

    /** The index of the first b, reading further from upstream as needed; -1 when it never comes. */
    long indexOf(byte b);

    void readFully(byte[] sink) throws EOFException;
}
