/*
 * Binds a video article row on top of RewardFragment's binding. It shows a formatted duration and
 * loads a cover into the rounded image view, taking coverUrl or else the first tag's name. It
 * shares its layout with NewsDrawVideoHolder but requests the image at half the screen width and
 * half the big-image height.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.feed.config.FeedManager;
import app.feed.item.ItemViewHolder;
import app.news.model.FeedItem;

public class NewsVideoHolder extends RewardFragment {

    public NewsVideoHolder(FeedItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder) {
        super.bindViewHolder(holder);
        if (data == null) {
            return;
        }
        holder.setText2(R.id.ttdp_news_tv_video_duration, TextUtil.formatDuration(data.getImageHeight()));
        String url = null;
        if (null != data.coverUrl) {
            url = data.coverUrl;
        }
        // The tag fallback applies only when coverUrl is null and the tag list is non-empty.
        if (url == null && data.tags != null && !data.tags.isEmpty()) {
            url = data.tags.get(0).name;
        }
        DPRoundImageView imageView = (DPRoundImageView) holder.findView(R.id.ttdp_news_video_image);
        imageView.setCornerRadius(FeedManager.getInstance().config.cardCornerRadius);
        // Called right before screenWidth is read, so the requested size uses the current screen;
        // with a 1080 px screen and a 400 px dimension the request is 540 by 200, and an odd width
        // such as 1081 truncates to 540.
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        holder.setImage(R.id.ttdp_news_video_image, url, ScreenUtils2.screenWidth / 2, AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
