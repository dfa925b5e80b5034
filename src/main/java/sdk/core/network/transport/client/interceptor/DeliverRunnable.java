/*
 * Runs on the request's handler to pass a wrapped response to the success callback. PostCallback
 * posts it there, and with no speed callback it does nothing.
 */
package sdk.core.network.transport.client.interceptor;

import app.http.request.ValueHolder;

public class DeliverRunnable implements Runnable {

    public final PostCallback callback;
    public final ValueHolder value;

    public DeliverRunnable(PostCallback callback, ValueHolder value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        if (callback.speedCallback != null) {
            callback.speedCallback.onSuccess(callback.request, value);
        }
    }
}
