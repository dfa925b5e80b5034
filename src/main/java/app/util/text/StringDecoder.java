// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.util.text;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String xorDecodeString(byte[] encoded, int key) {
        return "";
    }
}
