package app.common;

import java.util.regex.Pattern;

/** Text checks of the draw feed. */
public final class StringUtils {
    /** A run of white space. */
    public static final Pattern pattern = Pattern.compile("\\s+");

    private StringUtils() {
    }

    /** True for null, empty or white-space-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || pattern.matcher(text).replaceAll("").isEmpty();
    }
}
