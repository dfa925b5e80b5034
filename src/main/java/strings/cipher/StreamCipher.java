// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package strings.cipher;

public final class StreamCipher {
    private StreamCipher() {
    }

    public static String streamDecipher(byte[] encoded, int key) {
        return "";
    }
}
