// Stand-in for the content SDK's draw-feed preload cache: the feed loaded ahead and how long it stays good.
package dpsdk.internal.core.impl.service.draw;

import app.content.feed.core.net.response.FeedListResult;

public final class DrawPreloadCache {
    private static final DrawPreloadCache INSTANCE = new DrawPreloadCache();

    public FeedListResult cachedFeed;
    public long expireTime;
    public boolean isLoading;

    public static DrawPreloadCache getInstance() {
        return INSTANCE;
    }
}
