/*
 * Finishes a feed request held in a RequestHolder. Success and error both clear the holder's
 * loading flag and, if a listener is set, cast it to DPNewsDetailActivity and call showContent
 * with the first feed item or null.
 */
package app.net.callback;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.FeedListResult;
import app.news.model.FeedItem;

public class ResponseHandler implements ResultCallback {

    public final RequestHolder holder;

    public ResponseHandler(RequestHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        FeedListResult result = (FeedListResult) data;
        this.holder.loading = false;
        if (this.holder.listener != null) {
            FeedItem item = null;
            if (result != null) {
                result.getData();
                // A null result or an empty list leaves item null, so showContent still runs, with
                // null.
                if (!result.getData().isEmpty()) {
                    item = (FeedItem) result.getData().get(0);
                }
            }
            ((DPNewsDetailActivity) this.holder.listener).showContent(item);
        }
    }

    @Override
    public void onError(int code, String msg, Object data) {
        FeedListResult result = (FeedListResult) data;
        this.holder.loading = false;
        RequestHolder.Listener listener = this.holder.listener;
        if (listener != null) {
            ((DPNewsDetailActivity) listener).showContent(null);
        }
    }
}
