/*
 * Adapter for one news category's list. Its rows come from a NewsHolderCreator built with the
 * given callback, ad request, parameters and category, and it can look up a loaded item by group
 * id.
 */
package app.dp.news.item;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import app.ad.widget.card.TabConfig;
import app.news.adapter.ItemAdapter;
import app.news.model.FeedItem;

public class NewsListController extends ItemAdapter {

    public NewsListController(Callback2 callback, TabConfig adRequest,DPWidgetNewsParams params, String category) {
        super(new NewsHolderCreator(category, params, callback, adRequest));
    }

    /**
     * Linear scan of items that skips entries which aren't FeedItem; returns the first match, or
     * null when items is null or nothing matches.
     */
    public final FeedItem findItemByGroupId(long id) {
        if (items != null) {
            for (Object i : items) {
                if (i instanceof FeedItem) {
                    FeedItem item = (FeedItem) i;
                    if (item.groupId == id) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The list's item callback; the ad holders' dialog actions reach it as AdCallback and
     * ItemCallback and dislike the item without a view (removed at once).
     */
    public interface Callback2 extends NewsOneTabFragment.AdCallback, NewsOneTabFragment.ItemCallback {
        void onDislike(android.view.View view, Object item);

        @Override
        default void onAction(android.view.View view, Object item) {
            onDislike(null, item);
        }

        @Override
        default void onResult(android.view.View view, Object item) {
            onDislike(null, item);
        }
    }
}
