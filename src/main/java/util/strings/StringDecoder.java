// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package util.strings;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String xorDecodeString(byte[] encoded, int key) {
        return "";
    }
}
