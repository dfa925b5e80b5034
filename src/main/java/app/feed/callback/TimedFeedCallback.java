/*
 * Handles a feed-list response and times it from the inherited startTimeMs to completion. Every
 * outcome is first reported through FeedApi's group-request success or fail hooks, with the
 * elapsed time and the extras map, and only then passed to the listener. On success it also copies
 * server-sent values into the shared FeedManager settings: override URL, refresh seconds, retry
 * delay and share style.
 */
package app.feed.callback;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;

import app.common.Logger2;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.feed.config.AppSettings;
import app.feed.config.FeedManager;
import app.content.feed.core.net.response.FeedListResult;
import app.http.request.RequestBuilder;
import app.http.request.ValueHolder;
import app.speed.callback.SpeedCallback;
import app.util.json.JsonUtils;

public final class TimedFeedCallback extends SpeedCallback<String> {

    public final FeedParams params;
    public final Map extras;
    public final ResultCallback listener;

    public TimedFeedCallback(FeedParams params, Map extras, ResultCallback listener) {
        this.params = params;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public void onError(RequestBuilder info, int code, String message, Throwable error) {
        // elapsedRealtime is monotonic, so the cost is not affected by wall-clock changes. It is
        // measured before any parsing, so it covers only the network phase.
        long costTime = SystemClock.elapsedRealtime() - startTimeMs;
        FeedApi.reportGroupRequestFail(params, costTime, null, code, message, error, extras);
        if (listener != null) {
            listener.onError(code, message, null);
        }
    }

    @Override
    public void onSuccess(RequestBuilder info, ValueHolder<String> data) {
        long costTime = SystemClock.elapsedRealtime() - startTimeMs;
        // Declared outside the try so the catch can still report the request id when parsing
        // succeeded but a later step threw.
        String requestId = null;
        try {
            // The parser is told whether this is a refresh or preload request, so those two kinds
            // of request may be parsed differently from plain paging.
            FeedListResult result = SessionLogger.parseFeedList((params.isRefreshing || params.isPreload), JsonUtils.parseObject(data.value));
            requestId = result.requestId;
            if (result.isSuccess()) {
                FeedManager manager = FeedManager.getInstance();
                String overrideUrl = result.getExtra().url;
                // Assigned on every success, so a response without a url clears any override set
                // by an earlier response.
                manager.config.overrideUrl = overrideUrl;
                // A value of -1 or less means the server sent nothing, and the stored setting is
                // kept. For example, 30 replaces a stored 60, while -1 leaves 60 in place. The
                // inner check repeats the outer one.
                if (result.getExtra().refreshSeconds > -1) {
                    FeedManager refreshManager = FeedManager.getInstance();
                    int refreshSeconds = result.getExtra().refreshSeconds;
                    if (refreshSeconds > -1) {
                        AppSettings settings = refreshManager.config;
                        if (settings.refreshSeconds != refreshSeconds) {
                            settings.refreshSeconds = refreshSeconds;
                        }
                    }
                }
                if (result.getExtra().retryDelay > -1) {
                    FeedManager retryManager = FeedManager.getInstance();
                    int retryDelay = result.getExtra().retryDelay;
                    if (retryDelay > -1) {
                        AppSettings settings = retryManager.config;
                        if (settings.retryDelay != retryDelay) {
                            settings.retryDelay = retryDelay;
                        }
                    }
                }
                // Zero means the server sent no share style, so the current setting is kept. Any
                // other value, including a negative one, overwrites it.
                if (result.getExtra().shareStyle != 0) {
                    FeedManager shareManager = FeedManager.getInstance();
                    int shareStyle = result.getExtra().shareStyle;
                    shareManager.config.shareStyle = shareStyle;
                }
                // Reported before the listener runs, so the success is logged even if the listener
                // throws. In that case the catch also reports a -2 failure.
                FeedApi.reportGroupRequestSuccess(params, costTime, requestId, result, extras);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            } else {
                int code = result.code;
                String msg = result.message;
                if (TextUtils.isEmpty(msg)) {
                    msg = FeedApi.getErrorMessage(code);
                }

                FeedApi.reportGroupRequestFail(params, costTime, requestId, code, msg, null, extras);
                if (listener != null) {
                    listener.onError(code, msg, result);
                }
            }
        } catch (Throwable e) {
            // Any Throwable ends here, including a null data.value, a null getExtra() or an
            // exception from the listener. Each is logged, reported and delivered as code -2.
            Logger2.logError("FeedApi", "callback error", e);
            FeedApi.reportGroupRequestFail(params, costTime, requestId, -2, FeedApi.getErrorMessage(-2), e, extras);
            if (listener != null) {
                listener.onError(-2, FeedApi.getErrorMessage(-2), null);
            }
        }
    }
}
