/*
 * Binds a small video-style news row, with a duration label and one rounded cover image, after the
 * superclass binding has run.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.common.AppContextHolder;
import app.common.TextUtil;
import app.feed.config.FeedManager;
import app.feed.item.ItemViewHolder;
import app.news.model.FeedItem;

public class NewsSmallVideoHolder extends RewardFragment {

    public NewsSmallVideoHolder(FeedItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_small_video;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder) {
        super.bindViewHolder(holder);
        if (data == null) {
            return;
        }
        FeedItem item = (FeedItem) data;

        holder.setText2(R.id.ttdp_news_tv_video_duration, TextUtil.formatDuration(item.getImageHeight()));
        String imageUrl = null;
        // imageInfo's url is preferred; the first cover is used only when that url is null, and
        // with neither source the url stays null.
        if (item.imageInfo != null) {
           imageUrl = item.imageInfo.url;
        }
        if (imageUrl == null && item.coverList != null) {
            // 没有取到时用图片列表的第一张
            if (!item.coverList.isEmpty()) {
                imageUrl = item.coverList.get(0).url;
            }
        }

        ((DPRoundImageView) holder.findView(R.id.ttdp_news_video_image)).setCornerRadius(FeedManager.getInstance().config.cardCornerRadius);
        // The requested size is half of two dimension resources, the small-image width and the
        // three-image height, so this cover asks for the same height as the images in three-image
        // rows.
        holder.setImage(R.id.ttdp_news_video_image, imageUrl, AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2, AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);

    }
}
