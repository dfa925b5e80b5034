/*
 * Maps raw feed entries to row holders for one category: the item's kind and style pick the holder
 * class, and then every holder gets the creator's category, parameters and callback plus an ad
 * request. Entries it can't map come back as null.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.HashMap;

import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.feed.item.ItemMapper;
import app.news.model.FeedItem;
import app.news.model.Placeholder;

public class NewsHolderCreator implements ItemMapper {

    public final String category;
    public final DPWidgetNewsParams params;
    public final NewsListController.Callback2 callback;
    public final TabConfig adRequest;

    public NewsHolderCreator(String category, DPWidgetNewsParams params, NewsListController.Callback2 callback, TabConfig adRequest) {
        this.category = category;
        this.params = params;
        this.callback = callback;
        this.adRequest = adRequest;
    }

    @Override
    public app.feed.item.FeedItem<?> map(Object data) {
        NewsHolderBase<?> holder = null;
        // The video and live checks come first, so for those items style and adMode are never
        // looked at.
        if (data instanceof FeedItem) {
            FeedItem item = (FeedItem) data;
            if (item.isVideoItem()) {
                holder = new NewsAdMixHolder(item);
            } else if (item.isLiveItem()) {
                holder = new NewsDrawVideoHolder(item);
            } else {
                // Items whose adMode is anything other than 0 get no holder and map to null.
                boolean isAd = item.adMode == 0;
                if (isAd) {
                    // Styles 1 and 3 pick different classes depending on newStyle; any unlisted
                    // style falls back to the no-image holder, so style 2 means three images only
                    // in the old layout.
                    if (item.newStyle) {
                        if (item.style == 1) {
                            holder = new NewsVideoHolder(item);
                        } else if (item.style == 3) {
                            holder = new NewsSmallVideoHolder(item);
                        } else {
                            holder = new NewsNoImageHolder(item);
                        }
                    } else {
                        if (item.style == 1) {
                            // 大图
                            holder = new NewsBigImageHolder(item);
                        } else if (item.style == 3) {
                            holder = new SmallImageHolder(item);
                        } else if (item.style == 2) {
                            // 三小图
                            holder = new NewsThreeImageHolder(item);
                        } else {
                            holder = new NewsNoImageHolder(item);
                        }
                    }
                }
            }
        } else if (data instanceof Placeholder) {
            holder = new NewsAdHolder((Placeholder) data);
        }

        if (holder != null) {
            holder.category = category;
            holder.params = params;
            holder.callback = callback;
            // A given request is shared by every holder; with none given and params null,
            // adRequest stays null. Otherwise a fresh request is built for each holder from
            // params.
            if (adRequest != null || params == null) {
                holder.adRequest = adRequest;
            } else {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("end_type", holder.params.mIsOutside ? "outside" : "inside");
                TabConfig adRequest = new TabConfig(params.mScene);
                adRequest.name = params.mNewsListAdCodeId;
                adRequest.extras = extras;
                // type is the params object's hash code, so holders made from the same params
                // object get the same value.
                adRequest.type = params.hashCode();
                adRequest.tag = holder.category;
                ScreenUtils2.initScreenSize(AppContextHolder.context);
                // Screen width in dp less the padding on both sides: if pxToDp returns 360 and
                // mPadding is 16, index is 328.
                adRequest.index = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth) - holder.params.mPadding * 2;
                adRequest.flags = 0;
                holder.adRequest = adRequest;
            }
        }
        return holder;
    }
}
