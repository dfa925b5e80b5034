/*
 * A long-press handler built on each bind. It checks the holder's current position against the
 * adapter's list and logs when a listener is set. It returns false on every path, so the long
 * press is never reported as consumed.
 */
package app.news.adapter;

import android.view.View;

import java.util.Objects;

import app.common.Logger2;
import app.feed.item.FeedItem;
import app.feed.item.ItemViewHolder;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter adapter;
    public final ItemViewHolder holder;
    public final FeedItem item;

    public ItemLongClickListener(ItemAdapter adapter, ItemViewHolder holder, FeedItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < adapter.items.size() && adapterPosition >= 0) {
            adapter.items.get(adapterPosition);
            ItemAdapter.OnItemClickListener listener = adapter.listener;
            if (listener != null) {
                Objects.requireNonNull((ItemAdapter.OnItemClickListener) listener);
                Logger2.logDebug("DPNewsOneTabFragment", "onItemLongClick position = " + adapterPosition, null);
            }
            Objects.requireNonNull(adapter);
            Objects.requireNonNull(item);
            // Returning false leaves the long press unconsumed, even when the position is valid.
            return false;
        }
        return false;
    }
}
