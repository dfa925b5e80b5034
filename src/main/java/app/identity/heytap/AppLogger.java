/*
 * Routes log messages to a settable LogSink when one is set, and otherwise to Android's debug log,
 * gated by two static flags.
 */
package app.identity.heytap;

import android.util.Log;

import app.identity.config.LogSink;

public class AppLogger {
    public static final int BUILD_CODE;
    public static LogSink logger;
    public static boolean enabled;
    public static boolean debug;

    static {
        int i = 6070090;
        // The first character of the string is '6' (54), which is at least 52, so BUILD_CODE ends
        // up as 16069689.
        if (((char) String.valueOf(6070090).charAt(0)) >= 52) {
            i = 16069689;
        }
        BUILD_CODE = i;
    }

    public static void log(String str, Throwable th) {
        LogSink appLogger = logger;
        if (appLogger != null) {
            appLogger.log(str, th);
        } else {
            // Without a sink, a message is written only when both debug and enabled are true;
            // otherwise it is dropped silently.
            if (!debug || !enabled) {
                return;
            }
            Log.d("AppLog", str, th);
        }
    }
}
