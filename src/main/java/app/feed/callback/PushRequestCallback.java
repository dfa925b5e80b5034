/*
 * Routes success and failure the same way as the JSON variant, but ResultParser.parseVideoModel
 * builds the response object instead of JsonResult plus a separate "data" lookup. Transport errors
 * are forwarded as they are with a null response, and a parsed non-success response goes to
 * onError with its code and message.
 */
package app.feed.callback;

import android.text.TextUtils;

import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ApiResponse;
import app.speed.callback.SpeedCallback;
import app.http.request.RequestBuilder;
import app.http.request.ValueHolder;

import app.util.json.JsonUtils;

public final class PushRequestCallback extends SpeedCallback<String> {

    public final ResultCallback listener;

    public PushRequestCallback(ResultCallback listener) {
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
            ApiResponse info = ResultParser.parseVideoModel(JsonUtils.toJsonObject(holder.value));
            if (info.isSuccess()) {
                if (listener != null) {
                    listener.onSuccess(info);
                }
            } else {
                int errCode = info.code;
                String errMsg = info.message;
                // An empty server message is replaced by FeedApi's text for the same code.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = FeedApi.getErrorMessage(errCode);
                }
                if (listener != null) {
                    listener.onError(errCode, errMsg, info);
                }
            }
        } catch (Throwable e) {
            if (listener != null) {
                // Parse failures and exceptions thrown from listener.onSuccess both land here and
                // are reported as code -2.
                listener.onError(-2, FeedApi.getErrorMessage(-2), null);
            }
        }
    }
}
