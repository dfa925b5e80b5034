// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package ad.util.text.codec;

public final class KeyedDecoder {
    private KeyedDecoder() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
