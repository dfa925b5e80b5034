/*
 * Gathers headers and parameters in insertion-ordered maps through chainable calls typed as the
 * subclass, and reports failures by posting them to the shared client's main handler.
 */
package app.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

import app.speed.callback.SpeedCallback;
import app.network.NetworkClient;

public abstract class RequestBuilder<T extends RequestBuilder> {
    public String tag;
    public Map<String, String> headers;
    public Map<String, String> params;
    public int stateCode = 0;

    /**
     * The map is created on first use, so headers stays null until this is called; a repeated key
     * keeps its first position but takes the new value.
     */
    public T addHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return (T) this;
    }

    public T addParam(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return (T) this;
    }

    /**
     * A null callback posts nothing; otherwise onError runs later on the main handler, with this
     * builder passed as the source.
     */
    public void notifyFailure(SpeedCallback callback, int code, String message, Throwable throwable) {
        if (callback == null) {
            return;
        }
        // Deliver the failure on the main thread
        NetworkClient.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(RequestBuilder.this, code, message, throwable);
                }
            }
        });
    }
}
