/*
 * Calls each registered TimeListener with the current wall-clock time every five seconds on its
 * own MessageScheduler thread. After each round, tickTask enqueues itself again. The constructor
 * starts the scheduler thread, and InstanceHolder builds the shared instance on first use.
 */
package app.timer.tick;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public class LogSendDispatcher {
    /**
     * Each tick iterates a snapshot of this copy-on-write set, so listeners may be added mid-tick.
     * Equal listeners are kept once.
     */
    public CopyOnWriteArraySet<TimeListener> listeners = new CopyOnWriteArraySet<>();
    public MessageScheduler scheduler = new MessageScheduler("LogSendManager-Thread");
    public final Runnable tickTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // An OutOfMemoryError skips the re-enqueue below, which ends the repeating tick.
            try {
                for (TimeListener listener : LogSendDispatcher.this.listeners) {
                    listener.onTimeEvent(System.currentTimeMillis());
                }
                long delay = LogSendDispatcher.this.GCTIME;
                MessageScheduler messageScheduler = LogSendDispatcher.this.scheduler;
                // Re-schedule itself so the tick keeps repeating
                messageScheduler.enqueueMessage(Message.obtain(messageScheduler.handler, this), delay);
            } catch (OutOfMemoryError ignored) {
            }
        }
    };
    private long GCTIME = 5000;

    public static final class InstanceHolder {
        public static final LogSendDispatcher instance = new LogSendDispatcher();
    }

    public LogSendDispatcher() {
        this.scheduler.thread.start();
    }
}
