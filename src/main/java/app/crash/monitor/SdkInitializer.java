package app.crash.monitor;

import android.app.Application;
import android.content.Context;

import com.apm.insight.CrashType;

import app.crash.CrashEnv;
import app.crash.entity.CrashData;
import app.crash.event.CrashEvent;
import app.crash.format.ThrowableFormatter;
import app.sync.fetch.ReportDispatcher;
import crash.monitor.core.ensure.EnsureFlags;

/** Start-up state of the crash monitor. */
public final class SdkInitializer {
    public static volatile boolean debug;
    public static volatile boolean initialized;

    /**
     * Sets the monitor up once per process: its application and context, the Java crash handler
     * when javaCrash is set, and the ensure reports when ensure is set. Native and ANR capture
     * have no handler here.
     */
    public static synchronized void init(Application application, Context context, boolean javaCrash,
                                         boolean nativeCrash, boolean anr, boolean ensure) {
        if (initialized) {
            return;
        }
        CrashEnv.init(application, context);
        if (javaCrash) {
            Thread.setDefaultUncaughtExceptionHandler(new JavaCrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        }
        EnsureFlags.enabled = ensure;
        initialized = true;
    }

    /** Collects, stores and reports an uncaught exception, then hands it to the handler that was there before. */
    public static final class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        JavaCrashHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            try {
                StackTraceElement[] stack = throwable.getStackTrace();
                StackTraceElement top = stack.length > 0 ? stack[0] : new StackTraceElement("unknown", "unknown", null, -1);
                CrashData data = CrashEvent.create(top, ThrowableFormatter.formatThrowable(throwable),
                        throwable.getClass().getName(), thread.getName(), true, String.valueOf(throwable.getMessage()), "java_crash");
                CrashMonitor.getInstance().report(CrashType.JAVA, data);
                ReportDispatcher.dispatch(null, data);
            } catch (Throwable ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
