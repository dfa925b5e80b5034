// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.store.kv.text;

public final class XorStrings {
    private XorStrings() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
