// Stand-in for OkHttp's Util as the content module's HTTP/2 copy names it: the members its callers use.
package app.sdk.content.internal.core.util;

import java.util.Locale;

public final class Util {
    private Util() {
    }

    /** String.format in the US locale, so numbers read the same everywhere. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
