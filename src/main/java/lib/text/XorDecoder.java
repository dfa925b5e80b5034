// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package lib.text;

public final class XorDecoder {
    private XorDecoder() {
    }

    public static String xorDecodeString(byte[] encoded, int key) {
        return "";
    }
}
