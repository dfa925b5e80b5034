/*
 * Binds a feed news item into a list row and runs the flow for when that item is opened.
 * bindViewHolder fills the title, stick tag, source, comment count and dislike button, taking
 * colors from FeedManager's config with fixed fallbacks, and reports the shown item to the
 * listener. onBindItem opens the draw video page for live items or the news detail page otherwise,
 * reports the click, and marks the item read. The read mark is kept both on the item and in
 * LikeStatusCache by groupId, and bindViewHolder checks both to pick the title color. Both methods
 * share the base's data, params and category fields.
 */
package app.dp.news.item;

import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import java.util.HashMap;

import app.common.AppContextHolder;
import app.common.LikeStatusCache;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.feed.config.FeedManager;
import app.feed.item.ItemViewHolder;
import app.news.detail.model.NewsInfo;
import app.news.model.FeedItem;

/**
 * Abstract, so a concrete subclass must be created to use it.
 */
public abstract class RewardFragment extends NewsHolderBase<FeedItem> {

    public RewardFragment(FeedItem feedItem) {
        super(feedItem);
    }

    @Override public void onBindItem(ItemViewHolder holder, int position) {
        if (data == null) {
            return;
        }
        FeedItem item = data;

        // Live items go to the draw video player. Without params it gets empty ad ids and scene,
        // null listeners and a top padding of 64.
        if (item.isLiveItem()) {
            Logger2.logDebug("NewsItemView", "click news draw video item, start draw video page", null);
            if (params == null) {
                DPDrawPlayActivity.startFromNews(item, "", "", "", null, null, 64.0F, null);
            } else {
                HashMap<String, Object> drawParams = new HashMap<>();
                // end_type records whether params marks the feed as outside or inside.
                drawParams.put("end_type", params.mIsOutside ? "outside" : "inside");
                DPDrawPlayActivity.startFromNews(item, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId,
                        params.mScene, params.mListener, params.mAdListener, params.mReportTopPadding, drawParams);
            }
        } else {
            Logger2.logDebug("NewsItemView", "click news item, start news detail page", null);
            // The detail page starts unloaded with zero elapsed time, with the category as its
            // title and the same params passed along.
            NewsInfo news = new NewsInfo();
            news.loaded = false;
            news.elapsed = 0;
            news.titleText = category;
            news.content = item;
            news.params = params;
            DPNewsDetailActivity.start(news);
        }
        // The click is reported only when a listener is set. The map is built fresh for each
        // click.
        if (params != null && params.mListener != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("group_id", item.groupId);
            map.put("category_name", category);
            map.put("enter_from", FeedLoadReporter.getEnterFrom(category));
            String contentType = item.isVideo ? "video" : "text";
            map.put("content_type", contentType);
            map.put("title", item.title);
            map.put("video_duration", item.getImageHeight());
            map.put("video_size", item.getDuration());
            map.put("category", item.category);
            if (item.author != null) {
                map.put("author_name", item.author.name);
            }
            map.put("is_stick", item.sticky);
            map.put("cover_list", item.coverList);
            params.mListener.onDPNewsItemClick(map);
        }
        // mark read
        item.isRead = true;
        // Recolors the title at once rather than waiting for the next bind.
        holder.setTextColor2(R.id.ttdp_news_title, AppContextHolder.context.getResources().getColor(R.color.ttdp_news_source_text_color));
        LikeStatusCache.getInstance().markRead(item.groupId);
    }

    /**
     * Does nothing if either the holder or the data is null.
     */
    @Override public void bindViewHolder(final ItemViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (data == null) {
            return;
        }
        FeedItem item = (FeedItem) data;
        // bind tag
        holder.findView(R.id.ttdp_news_item_view_layout).setTag(item);

        // title
        holder.setText2(R.id.ttdp_news_title, item.title);
        holder.setTextColor(R.id.ttdp_news_title, FeedManager.getInstance().config.titleColor);

        // stick
        if (item.sticky) {
            holder.setVisible(R.id.ttdp_news_stick, true);
            String color = FeedManager.getInstance().config.stickColor;
            // This is a trial parse: a null or malformed config color throws here and is replaced
            // with the fallback, so the second parse below cannot throw. The same pattern repeats
            // for the source, comment and unread title colors.
            try {
                Color.parseColor(color);
            } catch (Throwable e) {
                color = "#FA3E40";
            }
            holder.setTextColor2(R.id.ttdp_news_stick, Color.parseColor(color));
        } else {
            holder.setVisible(R.id.ttdp_news_stick, false);
        }

        // source
        holder.setText2(R.id.ttdp_news_source, TextUtil.ellipsize(item.source, 12));
        holder.setTextColor(R.id.ttdp_news_source, FeedManager.getInstance().config.sourceTextColor);
        String textColor = FeedManager.getInstance().config.sourceTextColor;
        try {
            Color.parseColor(textColor);
        } catch (Throwable e) {
            textColor = "#999999";
        }
        holder.setTextColor2(R.id.ttdp_news_source, Color.parseColor(textColor));

        // comment
        holder.setText2(R.id.ttdp_news_comment_count, item.commentCount + "");
        holder.setTextColor(R.id.ttdp_news_comment_count, FeedManager.getInstance().config.commentTextColor);
        String commentTextColor = FeedManager.getInstance().config.commentTextColor;
        try {
            Color.parseColor(commentTextColor);
        } catch (Throwable e) {
            commentTextColor = "#999999";
        }
        holder.setTextColor2(R.id.ttdp_news_comment_count, Color.parseColor(commentTextColor));
        // The static comment label reuses the checked comment color, so it never needs a parse of
        // its own.
        holder.setTextColor(R.id.ttdp_news_comment_text, FeedManager.getInstance().config.commentTextColor);
        holder.setTextColor2(R.id.ttdp_news_comment_text, Color.parseColor(commentTextColor));

        // is read
        if (item.isRead || LikeStatusCache.getInstance().isRead(item.groupId)) {
            holder.setTextColor2(R.id.ttdp_news_title, AppContextHolder.context.getResources().getColor(R.color.ttdp_news_source_text_color));
        } else {
            String titleUnReadColor = FeedManager.getInstance().config.titleColor;
            try {
                Color.parseColor(titleUnReadColor);
            } catch (Throwable e) {
                titleUnReadColor = "#222222";
            }
            holder.setTextColor2(R.id.ttdp_news_title, Color.parseColor(titleUnReadColor));
        }

        // notify listener
        if (params != null && params.mListener != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("group_id", item.groupId);
            map.put("category_name", category);
            map.put("enter_from", FeedLoadReporter.getEnterFrom(category));
            params.mListener.onDPNewsOtherC(map);
        }

        // dislike button
        final View dislikeView = holder.findView(R.id.ttdp_news_item_dislike);
        // The early return skips only the dislike setup, because all other fields are already
        // bound.
        if (dislikeView == null) return;
        // Widens the tap target by 20dp converted to pixels.
        ScreenUtils2.expandTouchArea(dislikeView, ScreenUtils2.dpToPx(20.0F));
        // Sticky or top-pinned items hide the dislike button and get no click listener.
        if (item.sticky || item.isTopPinned()) {
            holder.setVisible(R.id.ttdp_news_item_dislike, false);
        } else {
            holder.setVisible(R.id.ttdp_news_item_dislike, true);
            holder.findView(R.id.ttdp_news_item_dislike).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // callback and data are read when the click happens, not at bind time, so the
                    // current values are used.
                    if (callback != null) {
                        callback.onDislike(dislikeView, data);
                    }
                }
            });
        }
    }
}
