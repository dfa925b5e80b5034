/*
 * Binds a single large cover image for a news item, after the superclass binding has run.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.feed.config.FeedManager;
import app.feed.item.ItemViewHolder;
import app.news.model.FeedItem;

public class NewsBigImageHolder extends RewardFragment {
    public NewsBigImageHolder(FeedItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_big_image;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder) {
        super.bindViewHolder(holder);
        if (data == null) {
            return;
        }
        FeedItem item = (FeedItem) data;
        String imageUrl = null;
        // Only the first cover is used; a missing or empty list leaves the url null, and that null
        // is still passed to setImage.
        if (item.coverList != null) {
            if (!item.coverList.isEmpty()) {
                imageUrl = item.coverList.get(0).url;
            }
        }

        ((DPRoundImageView) holder.findView(R.id.ttdp_news_big_image)).setCornerRadius(FeedManager.getInstance().config.cardCornerRadius);
        // Screen size is refreshed before screenWidth is read; the request asks for half the
        // screen width and half the dimension height, so a 1080 px screen gives a width of 540.
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        holder.setImage(R.id.ttdp_news_big_image, imageUrl, ScreenUtils2.screenWidth / 2, AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
