/*
 * Runs tasks on the main thread through one shared Handler bound to the main looper.
 */
package lib.common.kit.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public final class UiPoster {
    public static final UiPoster instance = new UiPoster();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UiPoster() {
    }

    public static UiPoster getInstance() {
        return instance;
    }

    /**
     * Returns at once; the task runs later on the main thread, after tasks posted before it.
     */
    public void post(Runnable task) {
        handler.post(task);
    }
}
