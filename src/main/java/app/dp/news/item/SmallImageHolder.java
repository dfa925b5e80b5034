/*
 * Binds a news item that has one small image: after the base binding, it loads the first cover
 * into a rounded image whose corner radius comes from the feed config.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.feed.item.ItemViewHolder;
import app.feed.config.FeedManager;
import app.news.model.FeedItem;
import app.common.AppContextHolder;

public class SmallImageHolder extends RewardFragment {

    public SmallImageHolder(FeedItem feedItem) {
        super(feedItem);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_small_image;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder) {
        super.bindViewHolder(holder);
        // Without data, only the base binding applies.
        if (data == null) {
            return;
        }
        FeedItem item = (FeedItem) data;
        String imageUrl = null;
        // With no covers, imageUrl stays null and is still passed to setImage.
        if (item.coverList != null && !item.coverList.isEmpty()) {
            imageUrl = item.coverList.get(0).url;
        }
        ((DPRoundImageView) holder.findView(R.id.ttdp_news_small_image)).setCornerRadius(FeedManager.getInstance().config.cardCornerRadius);
        // The requested size is half of each dimension resource: the small-image width and the
        // three-image height, both in pixels.
        holder.setImage(R.id.ttdp_news_small_image, imageUrl, AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width)/2, AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height)/2);
    }
}
