// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package cipher.text;

public final class ByteTextDecoder {
    private ByteTextDecoder() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
