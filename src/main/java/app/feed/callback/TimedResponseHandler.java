/*
 * Wraps a feed-list request with latency reporting. Each outcome is first passed to
 * FeedApi.reportGroupRequestSuccess or reportGroupRequestFail, together with the reporter, the
 * elapsed time and the extras map, and then delivered to the ResultCallback. The elapsed time is
 * measured from startTimeMs, which comes from SpeedCallback, so that field must be set before a
 * callback fires. Reporting happens even when the listener is null.
 */
package app.feed.callback;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;

import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.http.request.RequestBuilder;
import app.http.request.ValueHolder;
import app.speed.callback.SpeedCallback;

import app.util.json.JsonUtils;
import app.content.feed.core.net.response.FeedListResult;

import org.json.JSONObject;

/**
 * Response handler that measures timing and reports the outcome
 */
public final class TimedResponseHandler extends SpeedCallback<String> {

    public final FeedParams reporter;
    public final Map extras;
    public final ResultCallback listener;

    public TimedResponseHandler(FeedParams reporter, Map extras, ResultCallback listener) {
        this.reporter = reporter;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public void onError(RequestBuilder req, int code, String msg, Throwable ex) {
        long elapsed = SystemClock.elapsedRealtime() - this.startTimeMs;
        FeedApi.reportGroupRequestFail(this.reporter, elapsed, null, code, msg, ex, this.extras);
        if (this.listener != null) {
            this.listener.onError(code, msg, null);
        }
    }

    @Override
    public void onSuccess(RequestBuilder req, ValueHolder<String> resp) {
        // Elapsed time is taken before parsing, so the reported figure covers the network round
        // trip but not JSON parsing or listener work.
        long elapsed = SystemClock.elapsedRealtime() - this.startTimeMs;
        // Stays null if toJsonObject or parseFeedList throws, so a -2 failure report then carries
        // no request id.
        String requestId = null;

        try {
            JSONObject jo = JsonUtils.toJsonObject(resp.value);
            FeedListResult result = SessionLogger.parseFeedList(false, jo);
            requestId = result.requestId;

            if (result.isSuccess()) {
                FeedApi.reportGroupRequestSuccess(this.reporter, elapsed, requestId, result, this.extras);
                if (this.listener != null) {
                    this.listener.onSuccess(result);
                }
            } else {
                int code = result.code;
                String msg = result.message;
                if (TextUtils.isEmpty(msg)) {
                    msg = FeedApi.getErrorMessage(code);
                }
                FeedApi.reportGroupRequestFail(this.reporter, elapsed, requestId, code, msg, null, this.extras);
                if (this.listener != null) {
                    this.listener.onError(code, msg, result);
                }
            }
        } catch (Throwable t) {
            // The caught Throwable is handed to the report here, unlike the server-error report
            // above, which passes null.
            FeedApi.reportGroupRequestFail(this.reporter, elapsed, requestId,
                -2, FeedApi.getErrorMessage(-2), t, this.extras);
            if (this.listener != null) {
                this.listener.onError(-2, FeedApi.getErrorMessage(-2), null);
            }
        }
    }
}
