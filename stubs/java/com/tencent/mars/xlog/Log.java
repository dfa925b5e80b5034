// Stand-in for Tencent Mars xlog's Log facade (not served by Maven Central): hands each line to the set LogImp, else android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public interface LogImp {
        void log(int level, String tag, String msg);
    }

    private static LogImp logImp;
    private static int level = LEVEL_VERBOSE;
    private static boolean consoleOpen = true;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void setLevel(int newLevel, boolean jni) {
        level = newLevel;
    }

    public static int getLogLevel() {
        return level;
    }

    public static void appenderFlushSync(boolean sync) {
    }

    public static void appenderClose() {
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        setLevel(level, false);
    }

    private static void write(int lvl, String tag, String fmt, Object... args) {
        if (lvl < level) {
            return;
        }
        String msg = fmt == null ? "" : (args == null || args.length == 0) ? fmt : String.format(fmt, args);
        if (logImp != null) {
            logImp.log(lvl, tag, msg);
        }
        if (consoleOpen || logImp == null) {
            android.util.Log.println(lvl <= LEVEL_VERBOSE ? android.util.Log.VERBOSE : Math.min(lvl + 2, android.util.Log.ERROR), tag, msg);
        }
    }

    public static void v(String tag, String msg) { write(LEVEL_VERBOSE, tag, msg); }
    public static void d(String tag, String msg) { write(LEVEL_DEBUG, tag, msg); }
    public static void i(String tag, String msg) { write(LEVEL_INFO, tag, msg); }
    public static void w(String tag, String msg) { write(LEVEL_WARNING, tag, msg); }
    public static void e(String tag, String msg) { write(LEVEL_ERROR, tag, msg); }
    public static void v(String tag, String fmt, Object... args) { write(LEVEL_VERBOSE, tag, fmt, args); }
    public static void d(String tag, String fmt, Object... args) { write(LEVEL_DEBUG, tag, fmt, args); }
    public static void i(String tag, String fmt, Object... args) { write(LEVEL_INFO, tag, fmt, args); }
    public static void w(String tag, String fmt, Object... args) { write(LEVEL_WARNING, tag, fmt, args); }
    public static void e(String tag, String fmt, Object... args) { write(LEVEL_ERROR, tag, fmt, args); }

    public static void printErrStackTrace(String tag, Throwable tr, String fmt, Object... args) {
        write(LEVEL_ERROR, tag, (fmt == null ? "" : String.format(fmt, args)) + "  " + android.util.Log.getStackTraceString(tr));
    }
}
