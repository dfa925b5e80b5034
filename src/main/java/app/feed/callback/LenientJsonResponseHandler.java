/*
 * Reads a raw JSON string into a ListDataResult holding just ret, msg and req_id, then routes it
 * to a ResultCallback. Success goes to onSuccess. Any other result goes to onError with the result
 * attached, so callers can still read its requestId. Transport errors are forwarded with a null
 * result.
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
import app.content.feed.core.net.response.ListDataResult;

import org.json.JSONObject;

/**
 * Handler that parses raw JSON with ret/msg/req_id fields into a ListDataResult
 */
public final class LenientJsonResponseHandler extends SpeedCallback<String> {

    public final ResultCallback listener;

    public LenientJsonResponseHandler(ResultCallback cb) {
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

            // The list-type result starts empty; no list items are parsed from jo, only the three
            // header fields set below.
            ApiResponse result = new ListDataResult();
            result.setCode(JsonUtils.getInt(jo, "ret"));
            result.message = JsonUtils.getString(jo, "msg");
            result.requestId = JsonUtils.getString(jo, "req_id");

            if (result.isSuccess()) {
                if (this.listener != null) {
                    this.listener.onSuccess(result);
                }
            } else {
                int code = result.code;
                String msg = result.message;
                // TextUtils.isEmpty treats both null and "" as empty, so a missing msg is replaced
                // by FeedApi's text for the same code.
                if (TextUtils.isEmpty(msg)) {
                    msg = FeedApi.getErrorMessage(code);
                }
                if (this.listener != null) {
                    this.listener.onError(code, msg, result);
                }
            }
        } catch (Throwable t) {
            // Malformed JSON, or an exception thrown from the listener's onSuccess, lands here and
            // is reported as -2 with a null result.
            if (this.listener != null) {
                this.listener.onError(-2, FeedApi.getErrorMessage(-2), null);
            }
        }
    }
}
