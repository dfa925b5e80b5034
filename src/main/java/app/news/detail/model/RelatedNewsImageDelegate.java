/*
 * Binds non-video related articles into an image list row and handles a click on one. Binding sets
 * the title, the source shortened to 12 characters, the comment count, a read-dependent title
 * color and a half-size cover. The click path builds a NewsInfo from detailHost's current news and
 * passes it to DPNewsDetailActivity.start with the clicked article as content. It then notifies
 * the host and the news listener. Finally it marks the article read in both the item and
 * LikeStatusCache, so later binds keep the dim color.
 */
package app.news.detail.model;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.i_2;

import java.util.HashMap;
import java.util.Map;

import app.common.AppContextHolder;
import app.common.LikeStatusCache;
import app.common.TextUtil;
import app.dp.news.item.FeedLoadReporter;
import app.news.model.FeedItem;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

public class RelatedNewsImageDelegate extends ItemViewDelegate {

    /**
     * Must be set before any click, since the click path calls it without a null check.
     */
    public i_2.OOO0 detailHost;

    @Override
    public Object createItemData() {
        // Returns the row layout resource id as the item data.
        return R.layout.ttdp_item_news_related_image;
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object data, int index) {
        if (holder == null || !(data instanceof FeedItem)) return;
        FeedItem article = (FeedItem) data;
        int titleId = R.id.ttdp_news_title;
        holder.setText(titleId, article.title);
        holder.setText(R.id.ttdp_news_source, TextUtil.ellipsize(article.source, 12));
        // Concatenating with an empty string turns the count into text.
        holder.setText(R.id.ttdp_news_comment_count, "" + article.commentCount);
        // Titles of read articles use the dimmer source color, matching what a click sets
        // below.
        if (article.isRead || LikeStatusCache.getInstance().isRead(article.groupId)) {
            holder.setTextColor(titleId, AppContextHolder.context.getResources().getColor(R.color.ttdp_news_source_text_color));
        } else {
            holder.setTextColor(titleId, AppContextHolder.context.getResources().getColor(R.color.ttdp_news_title_text_color));
        }
        // Only the first cover is used; a null or empty list passes a null URL.
        String coverUrl = article.coverList != null && !article.coverList.isEmpty() ? article.coverList.get(0).url : null;
        // Both sizes are halved before loading, so a 200px dimension requests a 100px cover.
        int coverW = (AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width)) / 2;
        int coverH = (AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height)) / 2;
        holder.loadVideoCover(R.id.ttdp_news_small_image, coverUrl, coverW, coverH);
    }

    // Opens the detail page of the clicked related article and reports the click.
    @Override
    public void onItemRecycled(ItemViewHolder holder, Object data, int index) {
        if (holder == null || !(data instanceof FeedItem)) return;
        FeedItem article = (FeedItem) data;
        // The new page inherits the host's title text, params, elapsed time and timestamp, with
        // the clicked article as its content.
        NewsInfo newsInfo = new NewsInfo();
        long elapsedTime = detailHost.getElapsedTime();
        newsInfo.loaded = true;
        newsInfo.elapsed = elapsedTime;
        newsInfo.titleText = detailHost.getNews().titleText;
        newsInfo.timestamp = detailHost.c();
        newsInfo.content = article;
        newsInfo.params = detailHost.getNews().params;
        DPNewsDetailActivity.start(newsInfo);
        detailHost.onRelatedNewsOpen();
        // The event map is built only when a news listener exists; the author name is left out
        // when the article has no author.
        if (detailHost.getNews().params != null && detailHost.getNews().params.mListener != null) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("group_id", article.groupId);
            eventData.put("category_name", detailHost.getNews().titleText);
            eventData.put("enter_from", FeedLoadReporter.getClickType(detailHost.getNews().titleText, true));
            eventData.put("content_type", article.isVideo ? "video" : "text");
            eventData.put("title", article.title);
            eventData.put("video_duration", article.getImageHeight());
            eventData.put("video_size", article.getDuration());
            eventData.put("category", article.category);
            if (article.author != null) eventData.put("author_name", article.author.name);
            eventData.put("is_stick", article.sticky);
            eventData.put("cover_list", article.coverList);
            detailHost.getNews().params.mListener.onDPRelatedNewsClick(eventData);
        }
        // The cache entry lets the dim color survive even when a later bind receives a different
        // FeedItem instance for the same group id.
        article.isRead = true;
        holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.context.getResources().getColor(R.color.ttdp_news_source_text_color));
        LikeStatusCache.getInstance().markRead(article.groupId);
    }

    @Override
    public boolean matchesItem(Object data, int index) {
        // A null or non-FeedItem value never matches.
        FeedItem article = data instanceof FeedItem ? (FeedItem) data : null;
        return article != null && !article.isVideo;
    }
}
