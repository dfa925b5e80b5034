// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package lib.text;

public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
