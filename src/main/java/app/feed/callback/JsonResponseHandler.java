/*
 * Turns a raw JSON string response into an ObjectResult that holds only the ret code, msg and
 * req_id fields, and hands it to a ResultCallback. Transport failures go straight to onError with
 * no result. A result whose isSuccess is false goes to onError with the result attached. Any
 * exception while parsing or delivering becomes the fixed code -2.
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
import app.content.feed.core.net.response.ObjectResult;

import org.json.JSONObject;

/**
 * Handler that parses raw JSON with ret/msg/req_id fields
 */
public final class JsonResponseHandler extends SpeedCallback<String> {

    /**
     * May be null; every delivery checks it first, so with no listener the outcome is silently
     * dropped.
     */
    public final ResultCallback listener;

    public JsonResponseHandler(ResultCallback cb) {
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

            // Only ret, msg and req_id are read from jo, so a successful result carries no other
            // payload.
            ApiResponse result = new ObjectResult();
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
