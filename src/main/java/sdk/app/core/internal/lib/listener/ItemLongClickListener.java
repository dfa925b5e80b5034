/*
 * Handles a long click by reading the item at the holder's adapter position from adapter.oO0OOOo0
 * and reports whether the event was consumed.
 */
package sdk.app.core.internal.lib.listener;

import android.view.View;

import com.bytedance.sdk.dp.proguard.adapter.a_2;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final a_2 adapter;
    public final ItemViewHolder holder;
    public final ItemViewDelegate listener;

    public ItemLongClickListener(a_2 adapter, ItemViewHolder holder, ItemViewDelegate listener) {
        this.adapter = adapter;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean consumed = false;
        int position = holder.getAdapterPosition();
        if (position < adapter.oO0OOOo0.size() && position >= 0) {
            Object item = adapter.oO0OOOo0.get(position);
            a_2.OOO0 itemListener = adapter.oo000;
            // OOO0 on adapter.oo000 is tried first. Only when that listener is null or returns
            // false is adapter.o0000oO() called, and its result decides. An out-of-range position
            // returns false.
            consumed = (itemListener != null && itemListener.OOO0(v, item, holder, position))
                    || adapter.o0000oO();
        }
        return consumed;
    }
}
