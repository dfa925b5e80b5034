/*
 * Adapter delegate for related-news rows that show videos. bindItemData fills in the title,
 * source, duration, comment count, read-state colour and cover. onItemRecycled opens the item in a
 * news detail activity built from the news held by listener. It also reports the click to an
 * optional external listener and marks the item read. Read state is kept both on the item and in
 * LikeStatusCache by group id.
 */
package app.news.detail.model;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.i_2;

import java.util.HashMap;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;
import app.common.AppContextHolder;
import app.common.LikeStatusCache;
import app.common.TextUtil;
import app.news.model.FeedItem;
import app.dp.news.item.FeedLoadReporter;

public class RelatedVideoBinder extends ItemViewDelegate {

	public i_2.OOO0 listener;

	@Override
	public Object createItemData() {
		// Returns the row layout resource id as the item data.
		return R.layout.ttdp_item_news_related_video;
	}

	@Override
	public void bindItemData(ItemViewHolder holder, Object data, int position) {
		if (holder == null || !(data instanceof FeedItem)) {
			return;
		}
		FeedItem item = (FeedItem) data;
		holder.setText(R.id.ttdp_news_title, item.title);
	
		holder.setText(R.id.ttdp_news_source, TextUtil.ellipsize(item.source, 12));
		holder.setText(R.id.ttdp_news_tv_video_duration, TextUtil.formatDuration(item.getImageHeight()));
		String comment = "";

		int commentCount = item.commentCount;
		// Counts of 10000 and up are shown in units of 万 by integer division: 25000 becomes "2万",
		// while 9999 stays "9999".
		if(commentCount >= 10000){
			commentCount/=10000;
			comment = "万";
		}
		holder.setText(R.id.ttdp_news_comment_count, commentCount+comment);
		// The title gets the unread colour only when neither the item flag nor the shared cache
		// marks the item read.
		if (!item.isRead && !LikeStatusCache.getInstance().isRead(item.groupId)) {
			holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_title_text_color));
		} else {
			holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_source_text_color));
		}



		// The cover prefers imageInfo's url, falls back to the first coverList entry, and may stay
		// null.
		String bitmapUrl = null;
		if (item.imageInfo != null) {
			bitmapUrl = item.imageInfo.url;
		}
		if (bitmapUrl == null && item.coverList != null && !item.coverList.isEmpty()) {
			bitmapUrl = item.coverList.get(0).url;
		}
		
		// The image is loaded at half the width and height of these dimension resources.
		int w = AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width)/2;
		int h = AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height)/2;
		holder.loadVideoCover(R.id.ttdp_news_video_image, bitmapUrl,w,h);
	}

	@Override
	public void onItemRecycled(ItemViewHolder holder, Object data, int position) {
		if (holder == null || !(data instanceof FeedItem)) {
			return;
		}
		FeedItem item = (FeedItem) data;
		NewsInfo info = new NewsInfo();
		// listener is dereferenced without a check, so it must be set before any item reaches this
		// method.
		long elapsedTime = listener.getElapsedTime();

		info.loaded = true;
		info.elapsed = elapsedTime;
		info.titleText = listener.getNews().titleText;
		info.timestamp = listener.c();
		info.content = item;
		info.params = listener.getNews().params;
		DPNewsDetailActivity.start(info);
		listener.onRelatedNewsOpen();
		// The click is reported only when the current news carries params with a non-null
		// mListener.
		if (listener.getNews().params != null && listener.getNews().params.mListener != null) {
			HashMap<String, Object> data2 = new HashMap<>();
			data2.put("group_id", item.groupId);
			data2.put("category_name", listener.getNews().titleText);
			data2.put("enter_from", FeedLoadReporter.getClickType(listener.getNews().titleText, true));
			data2.put("content_type", item.isVideo ? "video" : "text");
			data2.put("title", item.title);

			data2.put("video_duration",item.getImageHeight());

			data2.put("video_size",item.getDuration());
			data2.put("category", item.category);
			if (item.author != null) {
				data2.put("author_name", item.author.name);
			}
			data2.put("is_stick", item.sticky);
			data2.put("cover_list", item.coverList);
			listener.getNews().params.mListener.onDPRelatedNewsClick(data2);
		}
		// Setting the flag, the title colour and the cache shows the read state at once and keeps
		// it when the row is bound again.
		item.isRead = true;
		holder.setTextColor(R.id.ttdp_news_title, AppContextHolder.appContext.getResources().getColor(R.color.ttdp_news_source_text_color));
		LikeStatusCache.getInstance().markRead(item.groupId);
	}

	@Override
	public boolean matchesItem(Object data, int position) {
		FeedItem rawItem = null;
		if (data instanceof FeedItem) {
			rawItem = (FeedItem) data;
		}
		if (rawItem == null) {
			return false;
		}
		// Only FeedItems flagged as video belong to this delegate; anything else is rejected.
		return rawItem.isVideo;
	}
}
