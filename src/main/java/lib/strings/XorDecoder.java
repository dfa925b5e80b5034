// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package lib.strings;

public final class XorDecoder {
    private XorDecoder() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
