package app.base.util.log;

import android.util.Log;

/** Info line under the given tag: the message followed by its value. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String message, String value, String tag) {
        Log.i(tag, message + value);
    }
}
