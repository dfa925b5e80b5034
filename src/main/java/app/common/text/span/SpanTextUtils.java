// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.common.text.span;

public final class SpanTextUtils {
    private SpanTextUtils() {
    }

    public static String appendDecoded(byte[] encoded, int key, StringBuilder target, Object value) {
        target.append(value);
        return target.toString();
    }

    public static String finishDecoded(byte[] encoded, int key, StringBuilder target) {
        return target.toString();
    }
}
