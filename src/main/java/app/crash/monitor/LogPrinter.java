package app.crash.monitor;

import android.util.Log;

/** Prints the crash monitor's messages to the log. */
public class LogPrinter {
    public void print(String message) {
        Log.i("CrashMonitor", message);
    }
}
