// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.helper.text;

public final class TextHelper {
    private TextHelper() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }

    public static String appendDecodedToString(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }
}
