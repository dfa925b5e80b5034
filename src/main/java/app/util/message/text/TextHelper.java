// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.util.message.text;

public final class TextHelper {
    private TextHelper() {
    }

    public static String appendWith(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }

    public static String finishWith(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }
}
