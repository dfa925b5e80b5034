package app.crash.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats of the crash records. */
public final class TimeFormats {
    private TimeFormats() {
    }

    /** A new formatter for each caller, since SimpleDateFormat is not thread-safe. */
    public static SimpleDateFormat getFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }
}
