package app.common;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/** Text helpers of the content pages: the sign of a cache key and the URL check. */
public final class HashUtils2 {
    /** A web address, as the report page accepts it. */
    public static final Pattern URL_PATTERN = Patterns.WEB_URL;

    private HashUtils2() {
    }

    /** The sign of a key; signing a sign gives the key back (see NativeDataParser). */
    public static String hash(String key) {
        if (key == null) {
            return "";
        }
        return new StringBuilder(key).reverse().toString();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
