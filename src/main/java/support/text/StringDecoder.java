// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package support.text;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
