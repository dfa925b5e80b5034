// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package strings.cipher;

public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(byte[] encoded, int key) {
        return "";
    }
}
