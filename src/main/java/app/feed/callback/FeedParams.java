/*
 * Mutable holder for one feed request's parameters and item fields, such as paging, refresh flags,
 * cursor, media URLs and category. The copy constructor clones a request field by field so a
 * caller can change the copy without touching the original. newDefault gives an instance that
 * holds only the field initializers.
 */
package app.feed.callback;

public class FeedParams {
    public boolean isRefreshing = false;
    public boolean isPreload = false;
    public boolean isFromCache = false;
    public long timestamp;
    /**
     * The cursor starts at "0" instead of null, so a default instance already carries a usable
     * first-page cursor.
     */
    public String cursor = "0";
    public float scale;

    public String summary;
    public String author;
    public String channelId;

    public int pageIndex = 1;

    public int pageCount = 1;

    public int refreshType = -1;
    public String url;

    public String imageUrl;
    public String source;
    public String videoUrl;
    public String title;
    public float ratio;

    public String region;
    public long expireTime;
    public int style;
    public String tag;
    public Category category;
    public String requestId;

    /**
     * All 24 fields are copied by plain assignment, so the copy shares its Category object with
     * the source. A field added to this class must also be added here, or copies will silently
     * fall back to its default.
     */
    public FeedParams(FeedParams params) {
        // With a null source, the copy keeps the initializers: flags false, cursor "0", pageIndex
        // and pageCount 1, refreshType -1, and every other field zero or null.
        if (params != null) {
            title = params.title;
            summary = params.summary;
            url = params.url;
            isRefreshing = params.isRefreshing;
            author = params.author;
            channelId = params.channelId;
            imageUrl = params.imageUrl;
            source = params.source;
            videoUrl = params.videoUrl;
            tag = params.tag;
            region = params.region;
            isPreload = params.isPreload;
            isFromCache = params.isFromCache;
            requestId = params.requestId;
            timestamp = params.timestamp;
            category = params.category;
            cursor = params.cursor;
            scale = params.scale;
            ratio = params.ratio;
            pageIndex = params.pageIndex;
            pageCount = params.pageCount;
            expireTime = params.expireTime;
            style = params.style;
            refreshType = params.refreshType;
        }
    }


    public static FeedParams newDefault() {
        return new FeedParams(null);
    }

    /**
     * Plain value holder whose constructor stores its four arguments unchanged.
     */
    public static class Category {

        public int id;
        public String name;
        public int type;
        public String icon;

        public Category(int id, String name, int type, String icon) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.icon = icon;
        }
    }
}
