/*
 * Base for tasks that repost themselves on the given handler; subclasses treat an intervalMillis
 * of zero or less as a request to repost immediately.
 */
package app.sync.task;

import android.os.Handler;

public abstract class PeriodicTask implements Runnable {
    public Handler handler;

    public final long initialDelay;
    public final long intervalMillis;

    public PeriodicTask(Handler handler, long initialDelay, long intervalMillis) {
        this.handler = handler;
        this.initialDelay = initialDelay;
        this.intervalMillis = intervalMillis;
    }
}
