// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.text.helper.core;

public final class TextHelper {
    private TextHelper() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }
}
