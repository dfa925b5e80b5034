/*
 * Turns the raw string body of a finished request into an ApiResponse and routes it to a
 * ResultCallback. The body is parsed as JSON into a JsonResult, its "data" object is attached, and
 * isSuccess then picks the listener's onSuccess or onError. Transport errors pass straight through
 * with no response object.
 */
package app.feed.callback;

import android.text.TextUtils;

import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.JsonResult;
import app.speed.callback.SpeedCallback;
import app.http.request.RequestBuilder;
import app.http.request.ValueHolder;

import org.json.JSONObject;

import app.util.json.JsonUtils;

public final class PushJsonRequestCallback extends SpeedCallback<String> {

    public final ResultCallback listener;

    public PushJsonRequestCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(RequestBuilder requestBuilder, int ret, String data, Throwable t) {
        if (listener != null) {
            listener.onError(ret, data, null);
        }
    }

    @Override
    public void onSuccess(RequestBuilder requestBuilder, ValueHolder<String> holder) {
        try {
            JSONObject json = JsonUtils.toJsonObject(holder.value);
            ApiResponse info = new JsonResult();
            info.parseJson(json);
            // Set after parseJson, so this raw "data" object replaces whatever parseJson left in
            // the field.
            info.data = JsonUtils.optJsonObject(json, "data");

            if (info.isSuccess()) {
                if (listener != null) {
                    listener.onSuccess(info);
                }
            } else {
                int errCode = info.code;
                String errMsg = info.message;
                // A failed response with an empty message falls back to the message FeedApi gives
                // for that code.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = FeedApi.getErrorMessage(errCode);
                }
                if (listener != null) {
                    listener.onError(errCode, errMsg, info);
                }
            }
        } catch (Throwable e) {
            if (listener != null) {
                // Any throw inside the try ends here as code -2, including one from the listener's
                // own onSuccess.
                listener.onError(-2, FeedApi.getErrorMessage(-2), null);
            }
        }
    }
}
