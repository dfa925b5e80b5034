package app.speed.callback;

import android.os.SystemClock;

import app.http.request.RequestBuilder;
import app.http.request.ValueHolder;

public abstract class SpeedCallback<T> {
    public long startTimeMs;
    /**
     * Request succeeded
     *
     * @param request Request
     * @param response Response content
     */
    public abstract void onSuccess(RequestBuilder request, ValueHolder<T> response);

    /**
     * Request failed
     *
     * @param request  Request
     * @param httpCode HTTP Error code
     * @param error    Error details
     * @param isInject Cause of the failure
     */
    public abstract void onError(RequestBuilder request, int httpCode, String error,
                                 Throwable isInject);

    public SpeedCallback() {
        // startTimeMs comes from the monotonic elapsedRealtime clock when the callback is
        // constructed; measure elapsed time against a later elapsedRealtime reading.
        startTimeMs = SystemClock.elapsedRealtime();
    }
}
