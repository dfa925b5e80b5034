// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package lib.text;

public final class ByteMixer {
    private ByteMixer() {
    }

    public static String decode(byte[] encoded, int key) {
        return "";
    }
}
