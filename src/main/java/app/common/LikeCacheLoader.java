/*
 * Runs as a PriorityRunnable that reads the like-count cache file of a LikeStatusCache and
 * Base64-decodes it. For format version 100, it loads each "id_count" entry of the JSON array into
 * the holder's statusMap.
 */
package app.common;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

import app.util.io.JsonUtils;
import sdk.app.core.internal.lib.thread.PriorityRunnable;

import org.json.JSONArray;

/**
 * Fills holder.statusMap from the cache file. Every failure is only logged, and the map is left as
 * far as it got.
 */
public class LikeCacheLoader extends PriorityRunnable {
  public final LikeStatusCache holder;

  public LikeCacheLoader(LikeStatusCache like) {
    this.holder = like;
  }

  @Override
  public void run() {
    File file = holder.cacheFile;
    FileInputStream stream = null;
    if (file != null && file.exists()) {
      try {
        stream = new FileInputStream(holder.cacheFile);
        byte[] bytes = Base64.decode(JsonUtils.readString(stream), 0);
        String content = new String(bytes);
        if (TextUtils.isEmpty(content) || content.length() < 3) {
          Logger2.logDebug("LikeCache", "like cache load1", null);
        } else {
          // 前 3 位为版本号，其后为数据
          int version = Integer.parseInt(content.substring(0, 3));
          String data = content.substring(3);
          if (TextUtils.isEmpty(data)) {
            Logger2.logDebug("LikeCache", "like cache load2", null);
          } else {
            Logger2.logDebug("LikeCache", "like cache: " + data, null);
            // Data of any other version is logged but not loaded.
            if (version == 100) {
              JSONArray array = JsonUtils.parseJsonArray(data);
              if (array != null && array.length() != 0) {
                int count = 0;
                for (int i = 0; i < array.length(); i++) {
                  try {
                    // 每项格式为 id_点赞数
                    String[] parts = array.getString(i).split("_");
                    // Only the first two pieces are used, e.g. "abc_12" stores abc→12; a bad count
                    // throws, and only that entry is skipped.
                    if (parts != null && parts.length >= 2) {
                      String id = parts[0];
                      int likeCount = Integer.parseInt(parts[1]);
                      // Entries with an empty id or a count of zero or less are dropped and do not
                      // count toward the limit.
                      if (!TextUtils.isEmpty(id) && likeCount > 0) {
                        holder.statusMap.put(id, likeCount);
                        // The counter is checked after the put, so the loop stops once 5001
                        // entries have been stored.
                        if (++count > 5000) {
                          break;
                        }
                      }
                    }
                  } catch (Throwable ignored) {
                  }
                }
              }
            }
          }
        }
      } catch (Throwable e) {
        Logger2.logDebug("LikeCache", "like cache init error: ", e);
      } finally {
        // Closes the stream on every path, including when decoding or parsing throws.
        JsonUtils.closeQuietly(stream);
      }
      return;
    }
    // Reached only when the cache file is null or does not exist.
    Logger2.logDebug("LikeCache", "like cache init error: file null", null);
  }
}
