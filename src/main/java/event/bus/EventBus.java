/*
 * Process-wide event bus that owns a background HandlerThread and a main-looper handler. Events
 * passed to post are wrapped in messages for the bus thread, where BusHandler decides which thread
 * delivers them. Subscribers are kept in a LIFO view of a blocking deque.
 */
package event.bus;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingDeque;

public class EventBus {

    public static volatile EventBus me = null;
    public HandlerThread busThread;
    public Handler _bh;
    public Handler _rh;
    public Collection<EventSubscriber> subscribers;

    @NonNull
    public static EventBus getInstance() {
        // Double-checked locking on the class monitor; the volatile field makes the finished
        // instance visible to other threads.
        if (me == null) {
            synchronized (EventBus.class) {
                if (me == null) me = new EventBus();
            }
        }
        return me;
    }

    public EventBus() {
        this._rh = new Handler(Looper.getMainLooper());
        // The LIFO view pushes each new subscriber to the front, so iteration visits the most
        // recently registered subscriber first.
        this.subscribers = Collections.asLifoQueue(new LinkedBlockingDeque<>());
        this.startBus();
    }

    private void startBus() {
        synchronized (this) {
            // Only builds the thread and handler when either is missing, so a second call does not
            // start another thread.
            if (_bh == null || busThread == null) {
                this.busThread = new HandlerThread("DPBus", 5);
                this.busThread.start();
                this._bh = new BusHandler(this, busThread.getLooper());
            }
        }
    }

    public void post(PendingEvent evt) {
        Message message = Message.obtain();
        message.what = 13145200;
        message.obj = evt;
        // Relies on the constructor having already run startBus, so _bh is set.
        this._bh.sendMessage(message);
    }

    public void register(EventSubscriber subscriber) {

        // The contains check keeps each subscriber in the collection at most once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }

    }
}
