package app.sdk.content.internal.core.http2;

import com.bytedance.sdk.dp.proguard.bh.f_2;

import app.sdk.content.internal.core.util.Util;

public final class Header2 {
    /**
     * HTTP/2 pseudo-header names begin with a colon.
     */
    public static final f_2 PSEUDO_PREFIX = f_2.a(":");
    public static final f_2 PSEUDO_STATUS = f_2.a(":status");
    public static final f_2 PSEUDO_METHOD = f_2.a(":method");
    public static final f_2 PSEUDO_PATH = f_2.a(":path");
    public static final f_2 PSEUDO_SCHEME = f_2.a(":scheme");
    public static final f_2 PSEUDO_AUTHORITY = f_2.a(":authority");
    /**
     * header的key
     */
    public final f_2 name;
    /**
     * header的value
     */
    public final f_2 value;
    /**
     * header重新打包后的长度
     */
    public final int hpackSize;

    public Header2(String name, String value) {
        this(f_2.a(name), f_2.a(value));
    }

    public Header2(f_2 name, String value) {
        this(name, f_2.a(value));
    }

    public Header2(f_2 name, f_2 value) {
        this.name = name;
        this.value = value;
        // 32 plus the h() of name and value; for example, h() values of 5 and 1 give 38. Fixed at
        // construction because both parts are final.
        hpackSize = 32 + name.h() + value.h();
    }

    @Override
    public boolean equals(Object other) {
        // Only name and value are compared; hpackSize is derived from them.
        if (other instanceof Header2) {
            Header2 that = (Header2) other;
            return this.name.equals(that.name) && this.value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal headers hash alike.
        int result = 17;
        result = 31 * result + name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return Util.format("%s: %s", name.a(), value.a());
    }
}
