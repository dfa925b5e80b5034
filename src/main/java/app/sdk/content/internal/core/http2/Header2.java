/*
 * Immutable HTTP/2 header made of a name and value held as UTF-8 byte strings, plus constants for
 * the colon-prefixed pseudo-header names. Each instance computes its HPACK size once at
 * construction. Equality and hashing both use the name and the value together.
 */
package app.sdk.content.internal.core.http2;

import okio.ByteString;

import app.sdk.content.internal.core.util.Util;

public final class Header2 {
    public static final ByteString PSEUDO_PREFIX = ByteString.encodeUtf8(":");
    public static final ByteString PSEUDO_STATUS = ByteString.encodeUtf8(":status");
    public static final ByteString PSEUDO_METHOD = ByteString.encodeUtf8(":method");
    public static final ByteString PSEUDO_PATH = ByteString.encodeUtf8(":path");
    public static final ByteString PSEUDO_SCHEME = ByteString.encodeUtf8(":scheme");
    public static final ByteString PSEUDO_AUTHORITY = ByteString.encodeUtf8(":authority");
    /**
     * header的key
     */
    public final ByteString name;
    /**
     * header的value
     */
    public final ByteString value;
    /**
     * header重新打包后的长度
     */
    public final int hpackSize;

    public Header2(String name, String value) {
        this(ByteString.encodeUtf8(name), ByteString.encodeUtf8(value));
    }

    public Header2(ByteString name, String value) {
        this(name, ByteString.encodeUtf8(value));
    }

    public Header2(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
        // HPACK counts an entry as name length plus value length plus 32 bytes of overhead; for
        // example, name "host" (4 bytes) and value "a.com" (5 bytes) give 41.
        hpackSize = 32 + name.size() + value.size();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Header2) {
            Header2 that = (Header2) other;
            return this.name.equals(that.name) && this.value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash combines name then value with the 17/31 scheme, consistent with equals comparing
        // both.
        int result = 17;
        result = 31 * result + name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Both parts are decoded as UTF-8 for display, giving text such as ":status: 200".
        return Util.format("%s: %s", name.utf8(), value.utf8());
    }
}
