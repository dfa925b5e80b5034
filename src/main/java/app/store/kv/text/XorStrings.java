// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.store.kv.text;

public final class XorStrings {
    private XorStrings() {
    }

    /** Would decode the bytes in place: they are hidden, so they stay as they are. */
    public static void xorDecode(byte[] encoded, int key) {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }

    public static String decodeString08() {
        return "";
    }

    public static String decodeString24() {
        return "";
    }

    public static String decodeString25() {
        return "";
    }
}
