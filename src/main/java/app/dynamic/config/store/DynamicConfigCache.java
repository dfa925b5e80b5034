/*
 * Loads saved dynamic configuration entries from preferences into an in-memory map, once, behind a
 * lazily created shared instance. Loading happens only in the constructor, so the map reflects the
 * stored data as it was at the first getInstance call.
 */
package app.dynamic.config.store;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.json.JsonUtils;
import app.feed.api.FeedApi;
import app.news.model.DynamicModel;
import app.common.SpHelper;

import org.json.JSONObject;

/**
 * 配置缓存类
 */
public class DynamicConfigCache {
    public static volatile DynamicConfigCache instance;
    public final Map<String, DynamicModel> entries;
    public final SpHelper prefs;

    public DynamicConfigCache() {
        this.entries = new HashMap<>();
        this.prefs = SpHelper.getInstance("dpsdk_dynamic", 0);
        
        try {
            // Absent data yields the empty default and leaves the map empty; any failure in this
            // outer block is swallowed the same way.
            String data = this.prefs.prefs.getString("data", "");
            if (!TextUtils.isEmpty(data)) {
                JSONObject root = JsonUtils.toJsonObject(data);
                if (root != null) {
                    Iterator<String> keys = root.keys();
                    while (keys.hasNext()) {
                        // The per-key try isolates bad entries: if the second of three keys fails
                        // to parse, the other two still load.
                        try {
                            String key = keys.next();
                            DynamicModel model = FeedApi.parseConfig(JsonUtils.optValue(root, key));
                            if (!TextUtils.isEmpty(key) && model != null) {
                                this.entries.put(key, model);
                            }
                        } catch (Throwable e) {
                            // 忽略单个条目解析失败
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // 忽略初始化失败
        }
    }

    public static DynamicConfigCache getInstance() {
        if (instance == null) {
            synchronized (DynamicConfigCache.class) {
                // The second check under the lock stops two racing threads from each building and
                // loading a cache.
                if (instance == null) {
                    instance = new DynamicConfigCache();
                }
            }
        }
        return instance;
    }
}
