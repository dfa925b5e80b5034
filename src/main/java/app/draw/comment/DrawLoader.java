package app.draw.comment;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.content.feed.core.net.response.FeedListResult;
import app.feed.api.ApiClient;
import app.feed.api.ResultCallback;
import app.feed.callback.FeedParams;
import app.news.model.FeedItem;

/**
 * Loads the draw feed's pages from the stream, one request at a time; without the stream the
 * pages come from OfflineFeedCache.
 */
public class DrawLoader implements ResultCallback<FeedListResult> {
    public final DrawFragment host;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean loading;

    public DrawLoader(DrawFragment host) {
        this.host = host;
    }

    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        FeedParams params = FeedParams.newDefault();
        params.url = host.eventTag;
        params.summary = host.scene;
        // The first page of the feed is a refresh; the ones after it load more.
        params.isRefreshing = host.adapter == null || host.adapter.getItemCount() == 0;
        ApiClient.getInstance().dispatchRequest(this, params, host.pageConfig.commonParams);
    }

    @Override
    public void onSuccess(FeedListResult data) {
        List<Object> items = new ArrayList<>();
        if (data != null && data.getData() != null) {
            for (FeedItem item : data.getData()) {
                if (item != null) {
                    items.add(item);
                }
            }
            // A refresh keeps the stream's raw items: they become the offline pages.
            OfflineFeedCache.getInstance().save(data.items);
        }
        handler.post(() -> {
            loading = false;
            new DrawLoadTask(this, items).run();
        });
    }

    @Override
    public void onError(int code, String message, FeedListResult data) {
        handler.post(() -> {
            loading = false;
            host.isRequesting = false;
            List<FeedItem> cached = OfflineFeedCache.getInstance().items;
            if (!cached.isEmpty() && host.adapter != null && host.adapter.getItemCount() == 0) {
                host.loadItems(true, new ArrayList<Object>(cached));
            }
        });
    }
}
