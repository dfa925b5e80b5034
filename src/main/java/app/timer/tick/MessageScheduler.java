/*
 * Runs Runnables one after another on a single HandlerThread whose Handler is created only once
 * that thread's looper starts. Until then, enqueueMessage parks messages in pendingQueued with an
 * absolute uptime. After assigning the handler under handlerLock, the thread posts a QueueDrainer
 * that re-sends them. removeCallbacks clears the parked queues as well as the handler's own queue.
 */
package app.timer.tick;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.crash.util.CrashUtils;
import app.signature.PairMatcher;

public class MessageScheduler {
    /**
     * With a runnable, this matches parked entries whose message callback equals it. With null, it
     * matches entries lacking a message or callback.
     */
    public static final PairMatcher<QueuedMessage, Runnable> queuedRunnableMatcher = new PairMatcher<QueuedMessage, Runnable>() {
        @Override
        // app.signature.PairMatcher
        public boolean matches(QueuedMessage queuedMessage, Runnable runnable) {
            if (runnable != null) {
                return queuedMessage != null && queuedMessage.message != null && runnable.equals(queuedMessage.message.getCallback());
            }
            if (queuedMessage != null) {
                return queuedMessage.message == null || queuedMessage.message.getCallback() == null;
            }
            return true;
        }
    };
    /**
     * Same rule for bare messages, except that a null message never matches a non-null runnable.
     */
    public static final PairMatcher<Message, Runnable> messageRunnableMatcher = new PairMatcher<Message, Runnable>() {
        @Override
        // app.signature.PairMatcher
        public boolean matches(Message message, Runnable runnable) {
            if (runnable == null) {
                return message == null || message.getCallback() == null;
            }
            if (message != null) {
                return runnable.equals(message.getCallback());
            }
            return false;
        }
    };
    /**
     * Volatile so that the unlocked null check in enqueueMessage sees the handler once the looper
     * thread publishes it.
     */
    public volatile Handler handler;
    public final Queue<QueuedMessage> pendingQueued = new ConcurrentLinkedQueue<>();
    public final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<>();
    public final Object handlerLock = new Object();
    public final HandlerThread thread;

    public static class QueuedMessage {
        public Message message;
        public long timeMillis;

        public QueuedMessage(Message message, long timeMillis) {
            this.message = message;
            this.timeMillis = timeMillis;
        }
    }

    public MessageScheduler(String name) {
        this.thread = new SchedulerThread(name);
    }

    public class SchedulerThread extends HandlerThread {
        public SchedulerThread(String name) {
            super(name);
        }

        @Override // android.os.HandlerThread
        public void onLooperPrepared() {
            super.onLooperPrepared();
            // Assigning under handlerLock pairs with the locked recheck in enqueueMessage. A
            // message is either parked before this point and drained below, or sent straight to
            // the handler.
            synchronized (MessageScheduler.this.handlerLock) {
                MessageScheduler.this.handler = new Handler();
            }
            MessageScheduler.this.handler.post(new QueueDrainer());
            // Keep the looper running even if a message throws
            while (true) {
                try {
                    // A throwing callback escapes Looper.loop, so re-entering the loop keeps this
                    // thread serving the remaining messages.
                    Looper.loop();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public class QueueDrainer implements Runnable {
        @Override
        public void run() {
            while (!MessageScheduler.this.pendingMessages.isEmpty()) {
                if (MessageScheduler.this.handler != null) {
                    // Bare messages jump to the front, ahead of anything already scheduled.
                    MessageScheduler.this.handler.sendMessageAtFrontOfQueue(MessageScheduler.this.pendingMessages.poll());
                }
            }
            while (!MessageScheduler.this.pendingQueued.isEmpty()) {
                QueuedMessage queuedMessage = MessageScheduler.this.pendingQueued.poll();
                if (MessageScheduler.this.handler != null) {
                    // Deadlines were fixed at enqueue time, so a parked message whose time has
                    // passed runs at once. Sending binds it to this handler.
                    MessageScheduler.this.handler.sendMessageAtTime(queuedMessage.message, queuedMessage.timeMillis);
                }
            }
        }
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        // The current handler may still be null here. The message gets its target when it is
        // finally sent.
        return enqueueMessage(Message.obtain(this.handler, runnable), delayMillis);
    }

    public final void removeCallbacks(Runnable runnable) {
        if (!this.pendingQueued.isEmpty() || !this.pendingMessages.isEmpty()) {
            // Parked entries are invisible to the handler's queue, so they are filtered separately
            // using the matchers above.
            CrashUtils.removeMatching(this.pendingQueued, runnable, queuedRunnableMatcher);
            CrashUtils.removeMatching(this.pendingMessages, runnable, messageRunnableMatcher);
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(runnable);
        }
    }

    public final boolean enqueueMessage(Message message, long delayMillis) {
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // The delay becomes an absolute deadline: uptime 1000 plus delay 5000 gives 6000. A
        // negative delay is clamped to 0 first.
        long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
        if (this.handler == null) {
            synchronized (this.handlerLock) {
                // Re-checked under the lock so that a message is never parked after the handler is
                // assigned and the drainer is posted.
                if (this.handler == null) {
                    // Handler not ready yet: keep the message until the looper thread drains the queue
                    this.pendingQueued.add(new QueuedMessage(message, uptimeMillis));
                    return true;
                }
            }
        }
        return this.handler.sendMessageAtTime(message, uptimeMillis);
    }
}
