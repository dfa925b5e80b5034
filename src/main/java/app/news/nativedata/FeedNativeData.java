/*
 * Adapts a FeedItem to the SDK's IDPNativeData interface so the host can render a news cell from
 * it. Each getter first checks for a null item and returns 0, false, an empty string or null, and
 * otherwise reads the matching field. getDataExtra packs the raw item JSON with its like, favor
 * and category state into an encrypted Base64 string keyed by the group id, and
 * NativeDataParser.parse turns that string back into a FeedItem. enterDetail does nothing here and
 * is overridden by NewsNativeData.
 */
package app.news.nativedata;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.R;

import java.util.ArrayList;
import java.util.List;

import app.news.model.FeedItem;
import app.news.model.ItemTags;
import app.news.model.ItemAuthor;
import app.common.HashUtils;
import app.common.HashUtils2;
import app.common.AppContextHolder;
import app.util.json.JsonUtils;
import app.util.message.MessageBuilder;

import org.json.JSONObject;

public class FeedNativeData implements IDPNativeData {

  /**
   * This field is public and mutable, and NewsNativeData reads it when opening pages. When it is
   * null, every getter falls back to its default value.
   */
  public FeedItem newsItem;
  /**
   * This category is written only into the extra payload. It is separate from newsItem.category,
   * which getTag returns.
   */
  public String category;

  public FeedNativeData(FeedItem newsItem, String category) {
    this.newsItem = newsItem;
    this.category = category;
  }

  @Override
  public int getCellType() {
    if (newsItem == null) {
      return 0;
    }
    return newsItem.cellType;
  }

  @Override
  public long getCommentCount() {
    if (newsItem == null) {
      return 0;
    }
    return newsItem.commentCount;
  }

  @Override
  public List<IDPNativeData.Image> getCoverImageList() {
    if (newsItem == null) {
      return null;
    }
    // When coverList is null the method returns null, not an empty list. Null entries are skipped,
    // so the result can be shorter than coverList.
    List<app.news.model.ImageInfo> urlList = newsItem.coverList;
    List<IDPNativeData.Image> imageList = null;
    if (newsItem != null && urlList != null) {
      imageList = new ArrayList<>();
      for (int i = 0; i < urlList.size(); i++) {
        app.news.model.ImageInfo thumbImage = urlList.get(i);
        if (thumbImage != null) {
          ImageInfo image = new ImageInfo();
          image.url = thumbImage.url;
          image.uri = thumbImage.uri;
          // The sizes are cast to int to fit the Image interface.
          image.width = (int) thumbImage.width;
          image.height = (int) thumbImage.height;
          imageList.add(image);
        }
      }
    }
    return imageList;
  }

  @Override
  public long getCoverMode() {
    if (newsItem == null) {
      return 0;
    }
    return newsItem.coverMode;
  }

  @Override
  public String getDataExtra() {
    if (newsItem == null) {
      return "";
    }
    // Without extraJson the method returns an empty string, and NativeDataParser.parse returns
    // null for empty input.
    if (newsItem.extraJson != null) {
      JSONObject extra = new JSONObject();
      JsonUtils.putString(extra, "feed_original", newsItem.extraJson.toString());
      JsonUtils.putBoolean(extra, "is_like", newsItem.isLiked);
      JsonUtils.putBoolean(extra, "is_favor", newsItem.isFavored);
      JsonUtils.putString(extra, "category", category);
      // The group id string goes through HashUtils.buildCacheKey twice: once as the encryption key
      // and once, hashed, as the signature appended after the Base64 text. NativeDataParser treats
      // the trailing 16 characters as this signature and the rest as the Base64 body.
      String groupId = String.valueOf(newsItem.groupId);
      String encryptedData =
          Base64.encodeToString(
              JsonUtils.encrypt(extra.toString(), HashUtils.buildCacheKey(groupId)),
              Base64.DEFAULT);
      String encryptedDataSign = HashUtils2.hash(HashUtils.buildCacheKey(groupId));
      return MessageBuilder.newBuilderFrom(encryptedData).append(encryptedDataSign).toString();
    }
    return "";
  }

  @Override
  public long getGroupId() {
    if (newsItem == null) {
      return 0;
    }
    return newsItem.groupId;
  }

  @Override
  public String getSource() {
    if (newsItem == null) {
      return "";
    }
    return newsItem.source;
  }

  @Override
  public String getTag() {
    if (newsItem == null) {
      return "";
    }
    return newsItem.category;
  }

  @Override
  public String getTitle() {
    if (newsItem == null) {
      return "";
    }
    // A null or empty title is replaced by a string resource, so an existing item always gets some
    // title text.
    if (TextUtils.isEmpty(newsItem.title)) {
      return AppContextHolder.context.getString(R.string.ttdp_news_draw_video_text);
    }
    return newsItem.title;
  }

  @Override
  public int getUpCount() {
    if (newsItem == null) {
      return 0;
    }
    return newsItem.likeCount;
  }

  @Override
  public String getUserAvatarUrl() {
    if (newsItem != null) {
      ItemAuthor author = newsItem.author;
      if (author != null) {
        return author.avatar;
      }
    }
    return "";
  }

  @Override
  public String getUserName() {
    if (newsItem != null) {
      ItemAuthor author = newsItem.author;
      if (author != null) {
        return author.name;
      }
    }
    return "";
  }

  @Override
  public long getVideoDuration() {
    if (newsItem == null) {
      return 0;
    }
    return newsItem.getImageHeight();
  }

  @Override
  public int getWatchCount() {
    if (newsItem == null) {
      return 0;
    }
    return newsItem.watchCount;
  }

  @Override
  public boolean isFavor() {
    if (newsItem == null) {
      return false;
    }
    return newsItem.isFavored;
  }

  @Override
  public boolean isHasVideo() {
    if (newsItem == null) {
      return false;
    }
    return newsItem.isVideo;
  }

  @Override
  public boolean isLike() {
    if (newsItem == null) {
      return false;
    }
    return newsItem.isLiked;
  }

  /**
   * Plain feed data opens no page. NewsNativeData supplies the navigation.
   */
  @Override
  public void enterDetail() {
    // empty
  }
}
