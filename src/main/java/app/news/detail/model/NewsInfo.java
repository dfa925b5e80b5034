/*
 * Holds one article's feed item and SDK widget parameters, and derives display and tracking values
 * from them. The getters tolerate missing content or params by returning an empty string, null or
 * an empty map. getTitle keeps its first non-empty result in cachedTitle, so
 * FeedApi.appendStartTime is not called again once a title is cached.
 */
package app.news.detail.model;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.feed.api.ApiClient;
import app.feed.api.FeedApi;
import app.news.model.FeedItem;

/**
 * 新闻文章数据模型。
 *
 * <p>封装单篇文章的内容详情及组件参数信息。
 */
public final class NewsInfo {

    /**
     * One static formatter is shared by every instance and uses the device's default locale.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    /** SDK组件参数配置 */
    public DPWidgetNewsParams params;
    /** 文章内容对象 */
    public FeedItem content;
    public String titleText;
    /** 封面图片链接 */
    public String imageUrl;
    public long timestamp;
    public long elapsed = 0;
    public boolean loaded = false;
    /** 缓存的标题 */
    public String cachedTitle;

    /** 判断当前文章是否含有封面图片 */
    public boolean hasImage() {
        return !TextUtils.isEmpty(imageUrl);
    }

    /** 获取文章打点统计所需的基础参数 */
    public Map<String, Object> getTrackingParams() {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            // Records whether the widget is shown outside or inside, based on params.mIsOutside;
            // with no params the map stays empty.
            map.put("end_type", params.mIsOutside ? "outside" : "inside");
        }
        return map;
    }

    /** 将文章的时间戳格式化为本地时间字符串返回 */
    public String getFormattedTime() {
        if (content == null) {
            return "";
        }
        long ts = content.publishTime;
        // publishTime is treated as seconds and scaled to milliseconds, so 1 becomes 1000 ms after
        // the epoch. A zero or negative value gives "".
        return ts > 0 ? dateFormat.format(new Date(ts * 1000L)) : "";
    }

    public String getScene() {
        return params != null ? params.mScene : null;
    }

    public IDPNewsListener getListener() {
        return params != null ? params.mListener : null;
    }

    public String getTitle() {
        // The title is only recomputed while the cache is empty, so a title changed later in
        // content is not picked up.
        if (TextUtils.isEmpty(cachedTitle) && content != null && content.title != null) {
            cachedTitle = FeedApi.appendStartTime(content.title);
        }
        return TextUtils.isEmpty(cachedTitle) ? "" : cachedTitle;
    }

    public String getContentTitle() {
        return content != null && content.title != null ? content.title : "";
    }

    public String getImageUrl() {
        if (content != null) {
            String url = content.url;
            // When the item has no url of its own, this falls back to a comment URL built from
            // titleText and the group id.
            return TextUtils.isEmpty(url) ? ApiClient.buildCommentUrl(titleText, content.groupId) : url;
        }
        return "";
    }
}
