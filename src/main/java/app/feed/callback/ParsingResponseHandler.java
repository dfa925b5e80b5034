/*
 * Hands a string response to ResultParser.parseResponse and delivers the ApiResponse it builds to
 * a ResultCallback. The parsed result's isSuccess picks onSuccess or onError. On the error path an
 * empty message falls back to FeedApi.getErrorMessage(code). Network failures forward their own
 * code and message with no result.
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
 * Handler that parses the response with ResultParser
 */
public final class ParsingResponseHandler extends SpeedCallback<String> {

    public final ResultCallback listener;

    public ParsingResponseHandler(ResultCallback cb) {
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
            // If parseResponse returns null, the isSuccess call below throws, and the catch turns
            // that into error -2.
            ApiResponse result = ResultParser.parseResponse(jo);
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
            // The -2 path passes a null result, so listeners cannot tell a parse failure from a
            // transport error by the result alone.
            if (this.listener != null) {
                this.listener.onError(-2, FeedApi.getErrorMessage(-2), null);
            }
        }
    }
}
