// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package strings.decode;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
