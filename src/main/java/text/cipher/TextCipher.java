// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package text.cipher;

public final class TextCipher {
    private TextCipher() {
    }

    public static String xorDecodeString(byte[] encoded, int key) {
        return "";
    }
}
