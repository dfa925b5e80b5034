/*
 * Logs a caught exception as a warning under its source tag, with the message, a core marker and
 * the extra map appended.
 */
package app.crash.report;

import android.util.Log;

import java.util.Map;

import app.crash.ignore.IgnoredExceptions;

/** Reports one caught exception of the app, unless its class is on the ignore list. */
public class ExceptionReportTask implements Runnable {
    private final Throwable throwable;
    private final String message;
    private final boolean isCore;
    private final Map<String, String> extra;
    private final String source;

    public ExceptionReportTask(Throwable throwable, String message, boolean isCore, Map<String, String> extra, String source) {
        this.throwable = throwable;
        this.message = message;
        this.isCore = isCore;
        this.extra = extra;
        this.source = source;
    }

    @Override
    public void run() {
        // A null throwable is dropped, and so is one whose exact class name is on the ignore list;
        // subclasses are matched only by their own name.
        if (throwable == null || IgnoredExceptions.names.contains(throwable.getClass().getName())) {
            return;
        }
        Log.w(source, message + (isCore ? " (core)" : "") + (extra == null ? "" : " " + extra), throwable);
    }
}
