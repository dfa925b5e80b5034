/*
 * Event that records when it was queued and posts itself to the shared bus.
 */
package event.bus;

import androidx.annotation.NonNull;

import java.util.Locale;

public class PendingEvent {

    /**
     * Starts true, so by default BusHandler hands delivery to the main thread.
     */
    public boolean queued = true;
    public long enqueueTime = 0;
    public long dequeueTime = 0;

    public void enqueue(){
        this.queued = true;
        this.enqueueTime = System.currentTimeMillis();
        EventBus.getInstance().post(this);
    }

    @NonNull
    @Override
    public String toString() {
        // Reports a negative value until dequeueTime is set after enqueue.
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", this.dequeueTime - this.enqueueTime);
    }
}
