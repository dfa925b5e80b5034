// Holds the shared string decoder that the callers cast to their decoder type.
package codec.store.core;

public final class CodecHolder {
    public static final Object codec = app.codec.StringCodec.codec;

    private CodecHolder() {
    }
}
