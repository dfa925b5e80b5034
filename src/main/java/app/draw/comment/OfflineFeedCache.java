/*
 * Keeps the draw feed's last stream answer in two forms: in memory as parsed FeedItems, and in the
 * "dpsdk_draw_offline" preferences as the raw JSON array. DrawLoader.onSuccess passes each answer
 * to save. DrawLoader.onError falls back on items only while the pager is empty. The single
 * instance reads and parses the stored array once, on first use, with the same CachedItemParser
 * that reads the stream.
 */
package app.draw.comment;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.common.SpHelper;
import app.feed.callback.CachedItemParser;
import app.news.model.FeedItem;

/**
 * The draw feed's last loaded pages, kept as a Base64 JSON array under "data" so the page has
 * something to show without a network.
 */
public class OfflineFeedCache {
    /**
     * volatile lets the double-checked locking in getInstance hand out a fully built instance.
     */
    public static volatile OfflineFeedCache instance;

    public final SpHelper spHelper = SpHelper.getInstance("dpsdk_draw_offline", 0);
    public List<FeedItem> items = new ArrayList<>();

    public static OfflineFeedCache getInstance() {
        if (instance == null) {
            synchronized (OfflineFeedCache.class) {
                if (instance == null) {
                    instance = new OfflineFeedCache();
                }
            }
        }
        return instance;
    }

    public OfflineFeedCache() {
        try {
            // Reverses save: Base64 text to bytes, bytes to the JSON array's text, then each
            // object through parse.
            String data = spHelper.prefs.getString("data", null);
            if (!TextUtils.isEmpty(data)) {
                items = parse(new JSONArray(new String(Base64.decode(data, Base64.DEFAULT))));
            }
        } catch (Throwable e) {
            // Any failure, such as bad Base64 or bad JSON, wipes the stored text and leaves items
            // empty, so a broken entry is not read again.
            clearData();
        }
    }

    private static List<FeedItem> parse(JSONArray array) {
        List<FeedItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            FeedItem item = o == null ? null : CachedItemParser.parse(o);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** Keeps the stream's raw items as the new offline pages. */
    public void save(JSONArray array) {
        // An empty or missing array keeps the previous pages instead of wiping them.
        if (array == null || array.length() == 0) {
            return;
        }
        // items gets a new list rather than being changed in place, so a list already handed out
        // stays as it was.
        items = parse(array);
        // The raw array is stored, not the parsed items, so the next start parses it again with
        // the same rules.
        spHelper.prefs.edit().putString("data", Base64.encodeToString(array.toString().getBytes(), Base64.DEFAULT)).apply();
    }

    public void clearData() {
        items = new ArrayList<>();
        spHelper.clear2();
    }
}
