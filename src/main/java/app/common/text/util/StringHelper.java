// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.common.text.util;

public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }
}
