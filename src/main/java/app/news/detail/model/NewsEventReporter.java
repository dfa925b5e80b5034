/*
 * Builds and sends OpenNewsEvent analytics for one article shown in a detail page: staying on the
 * page, opening the detail, and toggling favorite or like. Each report method returns false and
 * sends nothing when the article is null or the category name is empty, and returns true after
 * calling report. Stay and detail events share the enter_from value from getEnterFrom and the
 * related, root and extra-param fields. Favorite and like events carry the group source and a
 * position instead.
 */
package app.news.detail.model;

import android.text.TextUtils;

import java.util.Map;

import app.event.open.OpenNewsEvent;
import app.event.param.ParamPair;
import app.news.model.FeedItem;

public class NewsEventReporter {

    public FeedItem article;
    public boolean isRelated;
    public long fromGroupId;
    /**
     * Starts empty, and an empty category makes every report method return false, so a null
     * category passed to the constructor also blocks reporting.
     */
    public String categoryName = "";
    public boolean isFromPush;
    public String enterPage;
    public long rootGroupId;
    public Map<String, Object> extraData;
    public boolean isLocal = false;
    public boolean isRecommended = false;

    public NewsEventReporter(String category, FeedItem article, boolean related, long fromGroupId,
                             boolean fromPush, String enterPage, long rootGroupId, Map<String, Object> extra) {
        this.categoryName = category;
        this.article = article;
        this.isRelated = related;
        this.fromGroupId = fromGroupId;
        this.isFromPush = fromPush;
        this.enterPage = enterPage;
        this.rootGroupId = rootGroupId;
        this.extraData = extra;
    }

    public boolean reportStayTime(long stayMs) {
        if (article == null || TextUtils.isEmpty(categoryName)) return false;
        OpenNewsEvent event = new OpenNewsEvent(categoryName, "stay_page", enterPage, extraData);
        event.putLong("group_id", article.groupId);
        event.putString("category_name", categoryName);
        event.putString("enter_from", getEnterFrom());
        // Passed through unchanged, in milliseconds.
        event.putLong("stay_time", stayMs);
        if (isRelated) event.putLong("from_gid", fromGroupId);
        // root_gid and the article's extra param exclude each other: with hasExtraParam set, only
        // the extra key and value pair is attached.
        if (rootGroupId > 0 && !article.hasExtraParam) event.putLong("root_gid", rootGroupId);
        if (article.hasExtraParam) event.addProcessors(new ParamPair(article.extraParamKey, article.extraParamValue));
        event.report();
        return true;
    }

public boolean reportFavoriteClick() {
        if (article == null || TextUtils.isEmpty(categoryName)) return false;
        // The label reflects article.isFavored at call time, so the flag has to be toggled first
        // for the label to name the new state.
        String label = article.isFavored ? "rt_favorit" : "rt_unfavorit";
        OpenNewsEvent event = new OpenNewsEvent(categoryName, label, enterPage, extraData);
        event.putString("category_name", categoryName);
        event.putLong("group_id", article.groupId);
        event.putInt("group_source", article.groupSource);
        // Only video articles get position detail; others send an empty string.
        event.putString("position", article.isVideo ? "detail" : "");
        event.report();
        return true;
    }

    public boolean reportDetailClick() {
        if (article == null || TextUtils.isEmpty(categoryName)) return false;
        OpenNewsEvent event = new OpenNewsEvent(categoryName, "go_detail", enterPage, extraData);
        event.putLong("group_id", article.groupId);
        event.putString("category_name", categoryName);
        event.putString("enter_from", getEnterFrom());
        if (isRelated) event.putLong("from_gid", fromGroupId);
        if (rootGroupId > 0 && !article.hasExtraParam) event.putLong("root_gid", rootGroupId);
        if (article.hasExtraParam) event.addProcessors(new ParamPair(article.extraParamKey, article.extraParamValue));
        event.report();
        return true;
    }

    public boolean reportLikeClick() {
        if (article == null || TextUtils.isEmpty(categoryName)) return false;
        // As with favorites, the label follows the article's current isLiked, so it must already
        // hold the new state.
        String label = article.isLiked ? "rt_like" : "rt_unlike";
        OpenNewsEvent event = new OpenNewsEvent(categoryName, label, enterPage, extraData);
        event.putString("category_name", categoryName);
        event.putLong("group_id", article.groupId);
        event.putInt("group_source", article.groupSource);
        event.putString("position", article.isVideo ? "detail" : "");
        event.report();
        return true;
    }

    /**
     * Checks in fixed order and returns the first match: push, then related, then an extra param,
     * then the __all__ category. For example, a pushed related article yields click_push.
     * Dereferences article, so callers must check it first, as the report methods do.
     */
    public String getEnterFrom() {
        if (isFromPush) return "click_push";
        if (isRelated) return "click_related";
        if (article.hasExtraParam) return "click_news_api";
        if ("__all__".equals(categoryName)) return "click_headline";
        return "click_category";
    }
}
