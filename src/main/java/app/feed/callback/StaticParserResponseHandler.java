/*
 * Delivers feed-list responses to a ResultCallback, using SessionLogger.parseFeedList on the JSON
 * body with false as its first argument. The handler adds no timing or reporting of its own. It
 * only maps the parsed result, a transport error or a thrown exception onto the listener's
 * onSuccess and onError.
 */
package app.feed.callback;

import android.text.TextUtils;

import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.http.request.RequestBuilder;
import app.http.request.ValueHolder;
import app.speed.callback.SpeedCallback;

import app.util.json.JsonUtils;
import app.content.feed.core.net.response.ApiResponse;

import org.json.JSONObject;

/**
 * Handler that parses the feed list with SessionLogger.parseFeedList
 */
public final class StaticParserResponseHandler extends SpeedCallback<String> {

    /**
     * Nullable; each callback is skipped when it is null, which leaves the request's outcome
     * unobserved.
     */
    public final ResultCallback listener;

    public StaticParserResponseHandler(ResultCallback cb) {
        this.listener = cb;
    }

    @Override
    public void onError(RequestBuilder req, int code, String msg, Throwable ex) {
        if (this.listener != null) {
            this.listener.onError(code, msg, null);
        }
    }

    @Override
    public void onSuccess(RequestBuilder req, ValueHolder<String> resp) {
        try {
            JSONObject jo = JsonUtils.toJsonObject(resp.value);
            // SessionLogger.parseFeedList builds the whole result, so its code and message decide the
            // branch below.
            ApiResponse result = SessionLogger.parseFeedList(false, jo);
            if (result.isSuccess()) {
                if (this.listener != null) {
                    this.listener.onSuccess(result);
                }
            } else {
                // The code and message come from the parsed result itself, and the result is still
                // passed along so the listener can read whatever fields parseFeedList filled in.
                int code = result.code;
                String msg = result.message;
                if (TextUtils.isEmpty(msg)) {
                    msg = FeedApi.getErrorMessage(code);
                }
                if (this.listener != null) {
                    this.listener.onError(code, msg, result);
                }
            }
        } catch (Throwable t) {
            if (this.listener != null) {
                this.listener.onError(-2, FeedApi.getErrorMessage(-2), null);
            }
        }
    }
}
