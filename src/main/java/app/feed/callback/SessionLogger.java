package app.feed.callback;

import java.util.ArrayList;

import app.content.feed.core.net.response.FeedListResult;
import app.news.model.FeedItem;
import app.util.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a feed stream answer into a FeedListResult.
 */
public class SessionLogger {

    /**
     * keepRaw keeps the raw item array next to the parsed items, for callers that cache an item's
     * JSON. Items that fail to parse are left out.
     */
    public static FeedListResult parseFeedList(boolean keepRaw, JSONObject o) {
        FeedListResult result = new FeedListResult();
        result.parseJson(o);
        result.hasMore = JsonUtils.getBoolean(o, "has_more", true);
        JSONObject extra = JsonUtils.getJsonObject(o, "extra");
        if (extra != null) {
            result.extra.url = JsonUtils.getString(extra, "url", null);
            result.extra.refreshSeconds = JsonUtils.getInt(extra, "refresh_seconds", -1);
            result.extra.retryDelay = JsonUtils.getInt(extra, "retry_delay", -1);
            result.extra.shareStyle = JsonUtils.getInt(extra, "share_style", 0);
        }
        JSONArray items = JsonUtils.getJSONArray(o, "data");
        if (items != null) {
            if (keepRaw) {
                result.items = items;
            }
            result.data = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                FeedItem item = CachedItemParser.parse(items.optJSONObject(i));
                if (item != null) {
                    result.data.add(item);
                }
            }
        }
        return result;
    }
}
