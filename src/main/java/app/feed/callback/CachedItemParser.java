/*
 * Two static helpers for the feed. buildParams assembles the request's string parameters. parse
 * turns one item JSONObject into a FeedItem, both for stream answers and for the entries
 * OfflineFeedCache stores. parse reads plain fields through JsonUtils, hands the "video" object to
 * ResultParser.parseVideo and builds the cover list itself. Neither method reads or writes shared
 * state.
 */
package app.feed.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;

import app.news.model.FeedItem;
import app.news.model.ImageInfo;
import app.sdk.news.core.feed.net.CommonParams;
import app.util.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the feed request's parameters and reads one feed item from its JSON, as the stream
 * answers it and as the caches keep it.
 */
public class CachedItemParser {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The signed common parameters, the channel (params.url) and the request type, then the
     * caller's metadata as text.
     */
    public static Map<String, String> buildParams(FeedParams params, int type, Map<String, Object> metadata) {
        // CommonParams go in first, so category and type, and after them the metadata, overwrite
        // any key of the same name. For example, a metadata entry named "type" replaces the
        // request type.
        Map<String, String> map = CommonParams.build();
        map.put("category", params.url);
        map.put("type", String.valueOf(type));
        if (metadata != null) {
            for (Map.Entry<String, Object> e : metadata.entrySet()) {
                // String.valueOf turns a null value into the text "null", so that key is still
                // sent.
                map.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return map;
    }

    /**
     * Null for a null object; the whole object is kept as extraJson.
     */
    public static FeedItem parse(JSONObject o) {
        // A null object gives null, and OfflineFeedCache then skips that entry.
        if (o == null) {
            return null;
        }
        FeedItem item = new FeedItem();
        item.groupId = JsonUtils.getLong(o, "group_id");
        item.id = JsonUtils.getString(o, "item_id");
        item.title = JsonUtils.getString(o, "title");
        item.summary = JsonUtils.getString(o, "abstract");
        item.source = JsonUtils.getString(o, "source");
        item.category = JsonUtils.getString(o, "tag");
        item.publishTime = JsonUtils.getLong(o, "publish_time");
        item.createTime = JsonUtils.getLong(o, "behot_time");
        item.commentCount = JsonUtils.getInt(o, "comment_count");
        item.likeCount = JsonUtils.getInt(o, "digg_count");
        item.isVideo = JsonUtils.getBoolean(o, "has_video");
        // -1 marks an item that has no item_type key.
        item.itemType = JsonUtils.getInt(o, "item_type", -1);
        // videoInfo stays null when there is no "video" object, because parseVideo returns null
        // for null.
        item.videoInfo = ResultParser.parseVideo(JsonUtils.getJsonObject(o, "video"));
        item.url = JsonUtils.getString(o, "article_url");
        item.shareUrl = JsonUtils.getString(o, "share_url");
        // coverList stays null when there is no image_list, but an empty array gives an empty
        // list.
        JSONArray images = JsonUtils.getJSONArray(o, "image_list");
        if (images != null) {
            item.coverList = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                // Entries that are not objects are skipped, so coverList can be shorter than the
                // array.
                if (image == null) {
                    continue;
                }
                ImageInfo info = new ImageInfo();
                info.url = JsonUtils.getString(image, "url");
                info.uri = JsonUtils.getString(image, "uri");
                // A missing width or height becomes 0; a 640 by 360 cover gives 640f and 360f.
                info.width = (float) image.optDouble("width", 0);
                info.height = (float) image.optDouble("height", 0);
                item.coverList.add(info);
            }
        }
        // The same JSONObject is kept, not a copy, so fields not read above can still be reached
        // from the item.
        item.extraJson = o;
        return item;
    }
}
