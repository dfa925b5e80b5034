// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package lib.cipher;

public final class StringCipher {
    private StringCipher() {
    }

    public static String xorDecodeString(byte[] encoded, int key) {
        return "";
    }
}
