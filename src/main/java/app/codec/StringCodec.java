// The shared string decoder that the callers cast to their decoder type; hidden strings stay hidden, so it decodes nothing.
package app.codec;

import app.weather.base.StringDecoder;

public final class StringCodec {
    public static final StringDecoder codec = new StringDecoder();
    public static final Object decoder = codec;
    public static final Object DEFAULT = codec;

    private StringCodec() {
    }

    public static String decode(byte[] encoded) {
        return codec.decode(encoded);
    }
}
