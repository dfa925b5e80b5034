// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.common.text.codec.strings;

public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
