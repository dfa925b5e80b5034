/*
 * Deletes one feed item from an offline cache kept as a Base64-encoded JSON array under the "data"
 * preference of the owner's helper. The array is decoded and scanned for the first entry whose
 * parsed id equals the target item's id, then rebuilt without that entry. An emptied array clears
 * the cache through the owner instead of being stored.
 */
package app.draw.comment;

import android.text.TextUtils;
import android.util.Base64;

import app.news.model.FeedItem;
import app.feed.callback.CachedItemParser;
import sdk.app.core.internal.lib.thread.PriorityRunnable;
import app.util.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * description 从feed card缓存中移除指定条目
 */
public class RemoveCachedItemTask extends PriorityRunnable {

    public final FeedItem item;
    public final OfflineFeedCache owner;

    public RemoveCachedItemTask(OfflineFeedCache owner, FeedItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            String base64Str = owner.spHelper.prefs.getString("data", null);
            // If no "data" string is stored, decoding throws and the outer catch ends the task
            // with the cache unchanged.
            String jsonStr = new String(Base64.decode(base64Str, Base64.DEFAULT));
            JSONArray jsonArray = JsonUtils.parseArray(jsonStr);

            int index = -1;

            int length = jsonArray == null ? 0 : jsonArray.length();

            for (int i = 0; i < length; i++) {
                try {
                    // An entry that fails to parse is skipped rather than stopping the search.
                    FeedItem cachedItem = CachedItemParser.parse(jsonArray.optJSONObject(i));
                    if (cachedItem.id == item.id) {
                        index = i;
                        break;
                    }
                } catch (Throwable ignored) {
                }
            }

            if (index > -1) {
                JSONArray result = new JSONArray();
                if (index >= 0 && index < jsonArray.length()) {
                    // 移除指定位置元素
                    for (int i = 0; i < index; i++) {
                        try {
                            result.put(jsonArray.getJSONObject(i));
                        } catch (JSONException ignored) {
                        }
                    }
                    // Copying the entries on both sides of the match keeps the remaining order:
                    // for entries A, B, C with B matched, the result is A, C.
                    for (int i = index + 1; i < jsonArray.length(); i++) {
                        try {
                            result.put(jsonArray.getJSONObject(i));
                        } catch (JSONException ignored) {
                        }
                    }
                } else {
                    result = jsonArray;
                }


                String resultStr = result.toString();
                if (result.length() == 0 || TextUtils.isEmpty(resultStr)) {
                    owner.clearData();
                } else {
                    // The shortened array is written back Base64-encoded with apply(), so the
                    // write is asynchronous.
                    owner.spHelper.prefs.edit().putString("data", Base64.encodeToString(resultStr.getBytes(), Base64.DEFAULT)).apply();
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
