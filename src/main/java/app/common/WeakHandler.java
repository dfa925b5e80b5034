/*
 * Handler that passes each message to a callback held only through a weak reference, so pending
 * messages do not keep the callback alive. Once the callback has been collected, messages are
 * silently dropped.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<Callback2> callbackRef;

    public interface Callback2 {
        void onMessage(Message message);
    }

    /**
     * Without a Looper argument the handler binds to the Looper of the thread that creates it.
     */
    public WeakHandler(Callback2 callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public WeakHandler(Looper looper, Callback2 callback) {
        super(looper);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback2 callback = callbackRef.get();

        if (callback == null || msg == null) {
            return;
        }

        callback.onMessage(msg);
    }
}
