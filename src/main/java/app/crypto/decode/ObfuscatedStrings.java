// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.decode;

public final class ObfuscatedStrings {
    private ObfuscatedStrings() {
    }

    public static String reveal(byte[] encoded, int key) {
        return "";
    }
}
