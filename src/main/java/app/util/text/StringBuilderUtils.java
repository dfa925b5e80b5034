// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.util.text;

public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }
}
