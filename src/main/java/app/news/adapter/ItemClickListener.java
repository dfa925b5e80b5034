/*
 * A debounced click handler built on each bind, holding the adapter, the holder and the model
 * bound at that time. On a click it reads the holder's current position and ignores positions
 * outside the adapter's list, such as -1 when the holder is detached. It logs when an adapter
 * listener is set, then passes the holder and position to the model's onBindItem.
 */
package app.news.adapter;

import android.view.View;

import java.util.Objects;

import app.ui.click.DebouncedClickListener;
import app.common.Logger2;
import app.feed.item.FeedItem;
import app.feed.item.ItemViewHolder;

public class ItemClickListener extends DebouncedClickListener {
    public final ItemAdapter adapter;
    public final ItemViewHolder holder;
    public final FeedItem item;

    public ItemClickListener(ItemAdapter adapter, ItemViewHolder holder, FeedItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onSingleClick(View view) {
        // The position is read at click time rather than bind time, because items may have moved
        // since the bind.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < adapter.items.size() && adapterPosition >= 0) {
            adapter.items.get(adapterPosition);
            ItemAdapter.OnItemClickListener listener = adapter.listener;
            if (listener != null) {
                Objects.requireNonNull((ItemAdapter.OnItemClickListener) listener);
                Logger2.logDebug("DPNewsOneTabFragment", "onItemClick position = " + adapterPosition, null);
            }
            Objects.requireNonNull(adapter);
            // The model used is the one captured at bind, not one fetched again by position.
            item.onBindItem(holder, adapterPosition);
        }
    }
}
