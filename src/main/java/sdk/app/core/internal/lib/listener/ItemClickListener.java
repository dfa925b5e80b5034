/*
 * On a click, looks up the item at the holder's current adapter position in adapter.oO0OOOo0 and
 * passes it to adapter.oo000 if one is set. It then calls adapter.a() and hands holder, item and
 * position to the delegate's onItemRecycled.
 */
package sdk.app.core.internal.lib.listener;

import android.view.View;

import com.bytedance.sdk.dp.proguard.adapter.a_2;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;
import app.ui.click.DebouncedClickListener;

public class ItemClickListener extends DebouncedClickListener {

    public final ItemViewDelegate listener;
    public final ItemViewHolder holder;
    public final a_2 adapter;

    public ItemClickListener(a_2 adapter, ItemViewHolder holder, ItemViewDelegate listener) {
        this.adapter = adapter;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onSingleClick(View v) {
        int position = holder.getAdapterPosition();
        // Out-of-range positions such as -1 or the list size make the click do nothing, so no
        // callback runs.
        if (position < adapter.oO0OOOo0.size() && position >= 0) {
            Object item = adapter.oO0OOOo0.get(position);
            a_2.OOO0 itemListener = adapter.oo000;
            if (itemListener != null) {
                itemListener.oO0OOOo0(v, item, holder, position);
            }
            adapter.a();
            listener.onItemRecycled(holder, item, position);
        }
    }
}
