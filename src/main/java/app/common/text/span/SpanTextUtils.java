// String decoder (the strings it is given are hidden, so it decodes nothing) and the span helpers of highlighted text.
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

    /** Colours the text of [start, end) in the given colour. */
    public static void setColorSpan(int color, android.text.Spannable text, int start, int end, int flags) {
        text.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, flags);
    }

    /** Sets the typeface style (bold, italic) of the text of [start, end). */
    public static void setStyleSpan(int style, android.text.Spannable text, int start, int end, int flags) {
        text.setSpan(new android.text.style.StyleSpan(style), start, end, flags);
    }
}
