/*
 * Reverses FeedNativeData.getDataExtra. It splits off a 16-character trailing signature and checks
 * it against the group id. It then decrypts the Base64 body and rebuilds a FeedItem with its saved
 * like, favor and category state. Empty input, input of 16 characters or fewer, or a failed check
 * gives null.
 */
package app.news.nativedata;

import android.text.TextUtils;
import android.util.Base64;

import app.common.HashUtils;
import app.common.HashUtils2;
import app.news.model.FeedItem;
import app.feed.callback.CachedItemParser;
import app.util.json.JsonUtils;

import org.json.JSONObject;

public class NativeDataParser {

  public final FeedItem parse(long groupId, String data) {
    if (TextUtils.isEmpty(data)) {
      return null;
    }
    // At least one character is needed beyond the signature. For example, a 16-character string
    // returns null.
    if (data.length() > 16) {
      String sign = HashUtils2.hash(data.substring(data.length() - 16));
      String key1 = HashUtils.buildCacheKey(String.valueOf(groupId));
      // When the hash is empty, the check is skipped and the data is not rejected.
      if (!TextUtils.isEmpty(sign) && !sign.equals(key1)) {
        return null;
      }

      String content = data.substring(0, data.length() - 16);
      String key = HashUtils.buildCacheKey(String.valueOf(groupId));
      byte[] decrypt = JsonUtils.decrypt(Base64.decode(content, Base64.DEFAULT), key);

      JSONObject cache = JsonUtils.parseObject(new String(decrypt));
      boolean isLike = JsonUtils.getBoolean(cache, "is_like");
      boolean isFavor = JsonUtils.getBoolean(cache, "is_favor");
      String category = JsonUtils.getString(cache, "category");
      FeedItem item =
          CachedItemParser.parse(
              JsonUtils.parseObject(JsonUtils.getString(cache, "feed_original")));
      item.isLiked = isLike;
      item.isFavored = isFavor;
      // When the saved category is empty, the item keeps the category that CachedItemParser
      // produced.
      if (!TextUtils.isEmpty(category)) {
        item.category = category;
      }
      return item;
    }
    return null;
  }
}
