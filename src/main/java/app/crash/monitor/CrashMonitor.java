package app.crash.monitor;

import android.content.Context;

/** The crash monitor of one process: its context and where it prints. */
public class CrashMonitor {
    public final Context context;
    public final LogPrinter printer;

    public CrashMonitor(Context context, LogPrinter printer) {
        this.context = context;
        this.printer = printer;
    }
}
