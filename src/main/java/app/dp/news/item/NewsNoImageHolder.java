/*
 * Holds a row for articles shown without an image; it chooses the no-image layout and leaves all
 * binding to RewardFragment.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.R;

import app.feed.item.ItemViewHolder;
import app.news.model.FeedItem;

/**
 * 无图文章类型
 */
public class NewsNoImageHolder extends RewardFragment {

    public NewsNoImageHolder(FeedItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_no_image;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder) {
        super.bindViewHolder(holder);
    }
}
