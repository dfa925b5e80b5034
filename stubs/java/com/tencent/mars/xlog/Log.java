// Stand-in for the xlog logging library (not served by Maven Central): writes to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    private static int level = LEVEL_VERBOSE;
    private static boolean consoleOpen = true;

    public static void setLevel(int newLevel, boolean jni) {
        level = newLevel;
    }

    public static int getLogLevel() {
        return level;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void appenderFlushSync(boolean sync) {
    }

    public static void appenderClose() {
    }

    private static void write(int at, int priority, String tag, String format, Object... args) {
        if (at < level || !consoleOpen) return;
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        android.util.Log.println(priority, tag, msg == null ? "null" : msg);
    }

    public static void v(String tag, String format, Object... args) {
        write(LEVEL_VERBOSE, android.util.Log.VERBOSE, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        write(LEVEL_DEBUG, android.util.Log.DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        write(LEVEL_INFO, android.util.Log.INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        write(LEVEL_WARNING, android.util.Log.WARN, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        write(LEVEL_ERROR, android.util.Log.ERROR, tag, format, args);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        write(LEVEL_ERROR, android.util.Log.ERROR, tag, msg + "\n" + android.util.Log.getStackTraceString(tr));
    }
}
