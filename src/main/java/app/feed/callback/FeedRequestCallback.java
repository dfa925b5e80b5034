/*
 * Bridges a SpeedCallback<String> to a ResultCallback. Transport errors pass through with a null
 * result. A parsed non-success result goes to onError along with the result itself, and any
 * exception becomes code -2. Every path checks for a null listener.
 */
package app.feed.callback;

import android.text.TextUtils;

import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.WeightedList;
import app.http.request.RequestBuilder;
import app.http.request.ValueHolder;
import app.speed.callback.SpeedCallback;
import app.util.json.JsonUtils;

/**
 * Same flow as TextFeedCallback, but it parses with FeedApi.parseAccessToken into a WeightedList and
 * tags successful results with the request url.
 */
public final class FeedRequestCallback extends SpeedCallback<String> {

    public final ResultCallback listener;
    public final String url;

    public FeedRequestCallback(ResultCallback listener, String url) {
        this.listener = listener;
        this.url = url;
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
            WeightedList result = FeedApi.parseAccessToken(JsonUtils.parseObject(data.value));
            if (result.isSuccess()) {
                // The url passed to the constructor is put into the result's keyword field before
                // delivery, so the listener can tell which request produced it.
                result.keyword = url;
                if (listener != null) {
                    listener.onSuccess(result);
                }
            } else {
                int code = result.code;
                String msg = result.message;
                // When the server gives no message, the text comes from FeedApi for the same code,
                // so onError always gets a lookup-based message.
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
