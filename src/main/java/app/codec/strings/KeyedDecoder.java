// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.codec.strings;

public final class KeyedDecoder {
    private KeyedDecoder() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
