/*
 * Binds a short-video row on top of RewardFragment's shared binding. It fills in a default title
 * when the item has none and writes a source line made of the label 小视频 and the author's shortened
 * name. It also shows a formatted duration and loads a cover into a rounded image view. The cover
 * URL comes from imageInfo and falls back to the first tag's name. The feed config decides the
 * image layout: imageMode 1 centres the whole image on a configured background colour with square
 * corners, and any other value crops the image to fill the view.
 */
package app.dp.news.item;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.imageloader.s_2;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.feed.config.FeedManager;
import app.feed.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequestBuilder;
import app.news.model.FeedItem;
import app.util.message.MessageBuilder;

public class NewsDrawVideoHolder extends RewardFragment {

    public NewsDrawVideoHolder(FeedItem data) {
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

        // Only an empty title is replaced, so a title set by the inherited binding is kept.
        if (TextUtils.isEmpty(data.title)) {
            holder.setText2(R.id.ttdp_news_title, AppContextHolder.context.getString(R.string.ttdp_news_draw_video_text));
        }

        // The label is followed by two spaces, and the author name is appended only when present,
        // shortened by TextUtil.ellipsize with a limit of 12.
        StringBuilder message = MessageBuilder.newBuilderPair("小视频", "  ");
        if (data.author != null && !TextUtils.isEmpty(data.author.name)) {
            message.append(TextUtil.ellipsize(data.author.name, 12));
        }
        holder.setText2(R.id.ttdp_news_source, message.toString());
        holder.setText2(R.id.ttdp_news_tv_video_duration, TextUtil.formatDuration(data.getImageHeight()));
        String url = null;
        if (null != data.imageInfo) {
            url = data.imageInfo.url;
        }
        // Falls back to the first tag's name only when imageInfo gave no URL and the tag list is
        // non-empty.
        if (url == null && data.tags != null && !data.tags.isEmpty()) {
            url = data.tags.get(0).name;
        }
        DPRoundImageView imageView = (DPRoundImageView) holder.findView(R.id.ttdp_news_video_image);
        imageView.setCornerRadius(FeedManager.getInstance().config.cardCornerRadius);

        ImageRequestBuilder builder = s_2.with(AppContextHolder.context).load(url);
        builder.tag("draw_video");
        // RGB_565 stores 2 bytes per pixel with no alpha, against 4 for ARGB_8888, which halves
        // the bitmap memory.
        builder.options.bitmapConfig = Bitmap.Config.RGB_565;
        builder.useCache = true;
        if (FeedManager.getInstance().config.imageMode == 1) {
            // 居中展示
            ImageRequestBuilder.RequestData options = builder.options;
            // centerInside and centerCrop exclude each other, so this refuses to switch a builder
            // that is already set to crop.
            if (options.centerCrop) {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
            options.centerInside = true;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Clears the radius set earlier so the letterbox background fills the card with square
            // corners.
            imageView.setCornerRadius(0);
            String bgColor = FeedManager.getInstance().config.centerBackground;
            float density = ScreenUtils2.density;
            // Catching Throwable covers both an unparseable colour string and a null config value;
            // either case falls back to black, #000000.
            try {
                Color.parseColor(bgColor);
            } catch (Throwable e) {
                bgColor = "#000000";
            }
            imageView.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            // Crop mode fills the view and keeps the corner radius set above.
            builder.centerCrop();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        builder.into(imageView, null);
    }
}
