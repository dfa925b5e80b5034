/*
 * Converts a raw string response into an ApiResponse through FeedApi.parseResponse and hands it to
 * a ResultCallback. Success goes to onSuccess. A non-success result goes to onError with its code,
 * its message or a FeedApi fallback, and the result itself. Any parse or listener exception is
 * reported as code -2 with a null result.
 */
package app.feed.callback;

import android.text.TextUtils;

import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ApiResponse;
import app.http.request.RequestBuilder;
import app.http.request.ValueHolder;
import app.speed.callback.SpeedCallback;
import app.util.json.JsonUtils;

public final class TextFeedCallback extends SpeedCallback<String> {

    public final ResultCallback listener;

    public TextFeedCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(RequestBuilder info, int code, String message, Throwable error) {
        if (listener != null) {
            listener.onError(code, message, null);
        }
    }

    @Override
    public void onSuccess(RequestBuilder info, ValueHolder<String> data) {
        try {
            // A null data.value, bad JSON or a failing parse all throw into the catch below
            // instead of reaching the listener as a result.
            ApiResponse result = FeedApi.parseResponse(JsonUtils.parseObject(data.value));
            if (result.isSuccess()) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            } else {
                int code = result.code;
                String msg = result.message;
                if (TextUtils.isEmpty(msg)) {
                    msg = FeedApi.getErrorMessage(code);
                }
                if (listener != null) {
                    listener.onError(code, msg, result);
                }
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onError(-2, FeedApi.getErrorMessage(-2), null);
            }
        }
    }
}
