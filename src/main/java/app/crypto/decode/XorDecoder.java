// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.decode;

public final class XorDecoder {
    private XorDecoder() {
    }

    public static String decodeXorText3(byte[] encoded, int key) {
        return "";
    }
}
