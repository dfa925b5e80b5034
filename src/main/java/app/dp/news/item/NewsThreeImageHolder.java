/*
 * Binds a row of three cover images for a news item, after the superclass binding has run; the
 * outer images get rounded outer corners so that the three read as one rounded strip.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.feed.config.FeedManager;
import app.feed.item.ItemViewHolder;
import app.news.model.FeedItem;

public class NewsThreeImageHolder extends RewardFragment {

    public NewsThreeImageHolder(FeedItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_three_image;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder) {
        super.bindViewHolder(holder);
        if (data == null) {
            return;
        }
        FeedItem item = (FeedItem) data;

        String url1 = null;
        String url2 = null;
        String url3 = null;
        // All three urls are filled only from a list of at least three covers; with one or two
        // covers, every image gets a null url. Covers past the third are ignored.
        if (item.coverList != null && item.coverList.size() >= 3) {
            url1 = item.coverList.get(0).url;
            url2 = item.coverList.get(1).url;
            url3 = item.coverList.get(2).url;
        }

        // Only the first image's left corners and the third image's right corners are rounded; the
        // middle image's corners aren't set here.
        DPRoundImageView dpNewsImage1 = (DPRoundImageView) holder.findView(R.id.ttdp_news_three_image1);
        dpNewsImage1.setCornerTopLeftRadius(FeedManager.getInstance().config.cardCornerRadius);
        dpNewsImage1.setCornerBottomLeftRadius(FeedManager.getInstance().config.cardCornerRadius);
        DPRoundImageView dpNewsImage3 = (DPRoundImageView) holder.findView(R.id.ttdp_news_three_image3);
        dpNewsImage3.setCornerTopRightRadius(FeedManager.getInstance().config.cardCornerRadius);
        dpNewsImage3.setCornerBottomRightRadius(FeedManager.getInstance().config.cardCornerRadius);
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        // This is integer division: a 1080 px screen gives 1080 / 3 = 360, then 180. The same
        // width and height go to all three images.
        int widthLess = ScreenUtils2.screenWidth / 3 / 2;
        int imageHeight = AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2;
        holder.setImage(R.id.ttdp_news_three_image1, url1, widthLess, imageHeight);
        holder.setImage(R.id.ttdp_news_three_image2, url2, widthLess, imageHeight);
        holder.setImage(R.id.ttdp_news_three_image3, url3, widthLess, imageHeight);

    }
}
