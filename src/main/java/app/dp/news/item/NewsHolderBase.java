/*
 * Common base for news rows, holding the fields NewsHolderCreator fills in right after
 * constructing each holder.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import app.ad.widget.card.TabConfig;
import app.feed.item.FeedItem;

public abstract class NewsHolderBase<T> extends FeedItem<T> {
    public NewsListController.Callback2 callback;
    public String category; // 所属哪个栏目
    public TabConfig adRequest;
    public DPWidgetNewsParams params;

    public NewsHolderBase(T data) {
        super(data);
    }
}
