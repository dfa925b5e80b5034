/*
 * Handler that passes each message received on the given looper to a callback held only through a
 * weak reference, so queued messages do not keep the callback reachable; once the callback is
 * collected, messages are dropped.
 */
package app.lifecycle3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler<T extends Handler.Callback> extends Handler {

    public WeakReference<T> callbackRef;

    public WeakCallbackHandler(T callback, Looper looper) {
        super(looper);
        this.callbackRef = new WeakReference<T>(callback);
    }

    @Override
    public void handleMessage(Message message) {
        T callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(message);
        }
    }
}
