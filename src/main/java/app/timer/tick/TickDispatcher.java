/*
 * Delivers the current wall-clock time to TimeListeners every thirty seconds on a dedicated
 * MessageScheduler thread, and also runs posted Runnables there. Ticks begin only when addListener
 * schedules tickTask, which then enqueues itself again after each round.
 */
package app.timer.tick;

import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public class TickDispatcher {
    public final Runnable tickTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // An OutOfMemoryError skips the re-enqueue, stopping ticks until addListener schedules
            // them again.
            try {
                for (TimeListener listener : TickDispatcher.this.listeners) {
                    listener.onTimeEvent(System.currentTimeMillis());
                }
                long delay = TickDispatcher.this.GCTIME;
                MessageScheduler messageScheduler = TickDispatcher.this.scheduler;
                // Re-schedule itself so the tick keeps repeating
                messageScheduler.enqueueMessage(Message.obtain(messageScheduler.handler, this), delay);
            } catch (OutOfMemoryError ignored) {
            }
        }
    };
    private long GCTIME = 30000;
    public CopyOnWriteArraySet<TimeListener> listeners = new CopyOnWriteArraySet<>();
    public MessageScheduler scheduler = new MessageScheduler("AsyncEventManager-Thread");

    public static final class InstanceHolder {
        public static final TickDispatcher instance = new TickDispatcher();
    }

    public TickDispatcher() {
        this.scheduler.thread.start();
    }

    public void addListener(TimeListener timeListener) {
        try {
            this.listeners.add(timeListener);
            // Removing first leaves a single pending tick. Each new listener restarts the
            // thirty-second wait.
            this.scheduler.removeCallbacks(this.tickTask);
            this.scheduler.postDelayed(this.tickTask, this.GCTIME);
        } catch (Throwable ignored) {
        }
    }

    public void post(Runnable runnable) {
        MessageScheduler messageScheduler = this.scheduler;
        // With zero delay, the runnable runs on the scheduler thread as soon as possible, or in
        // the drain if the handler is not ready yet.
        messageScheduler.enqueueMessage(Message.obtain(messageScheduler.handler, runnable), 0L);
    }
}
