/*
 * A DiffUtil callback that compares the adapter's current models (the old list) against the models
 * of a pending ItemSplit (the new list). A null model on either side never matches.
 */
package app.news.adapter;

import androidx.recyclerview.widget.DiffUtil;
import app.feed.item.FeedItem;

public class ItemDiffCallback extends DiffUtil.Callback {
    public final ItemAdapter adapter;
    public final ItemAdapter.ItemSplit pending;

    public ItemDiffCallback(ItemAdapter adapter, ItemAdapter.ItemSplit pending) {
        this.adapter = adapter;
        this.pending = pending;
    }

    @Override
    public int getOldListSize() {
        return adapter.itemSource.items.size();
    }

    @Override
    public int getNewListSize() {
        return pending.models.size();
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        FeedItem feedItem = adapter.itemSource.items.get(i);
        FeedItem feedItem2 = pending.models.get(i2);
        // Two items are the same only when their classes match and their data fields hold the
        // identical reference. Equal but distinct data objects therefore count as different items.
        return feedItem != null && feedItem2 != null && ((feedItem.getClass() == feedItem2.getClass() && feedItem.data == feedItem2.data) ? 1 : 0) != 0;
    }

    @Override
    public boolean areContentsTheSame(int i, int i2) {
        FeedItem feedItem = adapter.itemSource.items.get(i);
        FeedItem feedItem2 = pending.models.get(i2);
        // Contents match when the class and view type agree; other fields of the model are not
        // compared.
        return feedItem != null && feedItem2 != null && ((feedItem.getClass() == feedItem2.getClass() && feedItem.getViewType() == feedItem2.getViewType()) ? 1 : 0) != 0;
    }
}
