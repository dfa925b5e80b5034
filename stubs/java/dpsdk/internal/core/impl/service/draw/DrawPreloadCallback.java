// Stand-in for the content SDK's draw-feed preload callback: stores the loaded feed for ten minutes.
package dpsdk.internal.core.impl.service.draw;

import app.content.feed.core.net.response.FeedListResult;
import app.feed.api.ResultCallback;

public final class DrawPreloadCallback implements ResultCallback<FeedListResult> {
    static final long KEEP_MS = 10 * 60 * 1000L;
    private final DrawPreloadCache cache;

    public DrawPreloadCallback(DrawPreloadCache cache) {
        this.cache = cache;
    }

    @Override
    public void onSuccess(FeedListResult data) {
        cache.cachedFeed = data;
        cache.expireTime = System.currentTimeMillis() + KEEP_MS;
        cache.isLoading = false;
    }

    @Override
    public void onError(int code, String message, FeedListResult data) {
        cache.isLoading = false;
    }
}
