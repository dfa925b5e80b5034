// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.util.message;

public final class AdUtils {
    private AdUtils() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }
}
