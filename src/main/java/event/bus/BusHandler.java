/*
 * Receives messages on the bus thread and turns each bus event message into an EventDelivery for
 * the shared bus. The delivery either runs right away on the bus thread or is handed to the bus's
 * main-thread handler.
 */
package event.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class BusHandler extends Handler {

    public final EventBus _bus;

    public BusHandler(EventBus bus, @NonNull Looper looper) {
        super(looper);
        this._bus = bus;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // The what value must equal the one EventBus.post sets; any other message, or one whose
        // obj is not a PendingEvent, is dropped with no delivery.
        boolean ok = msg.what == 13145200 && msg.obj instanceof PendingEvent;
        if (ok) {
            EventDelivery delivery = new EventDelivery(this._bus, (PendingEvent) msg.obj);
            // Queued events are delivered on the main thread, others on the bus thread.
            if (((PendingEvent) msg.obj).queued) {
                this._bus._rh.post(delivery);
            } else {
                delivery.run();
            }
        }
    }
}
