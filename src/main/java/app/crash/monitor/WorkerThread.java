/*
 * Runs messages one at a time on a named background thread, which starts when the object is built.
 */
package app.crash.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/** The crash monitor's background thread and its handler. */
public class WorkerThread {
    public final HandlerThread thread;
    public final Handler handler;

    public WorkerThread(String name) {
        thread = new HandlerThread(name);
        thread.start();
        // Start must come first, because getLooper waits for the started thread's looper.
        handler = new Handler(thread.getLooper());
    }

    public boolean postDelayed(Message message, long delayMillis) {
        return handler.sendMessageDelayed(message, delayMillis);
    }
}
