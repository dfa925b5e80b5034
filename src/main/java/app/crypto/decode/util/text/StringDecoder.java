// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.decode.util.text;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decodeString(byte[] encoded, int key) {
        return "";
    }
}
