// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.helper.text;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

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

    /** Colours the text between start and end. */
    public static void setColorSpan(int color, Spannable text, int start, int end, int flags) {
        text.setSpan(new ForegroundColorSpan(color), start, end, flags);
    }
}
