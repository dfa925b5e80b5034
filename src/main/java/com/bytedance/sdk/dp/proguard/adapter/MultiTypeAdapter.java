/*
 * Base RecyclerView adapter that keeps a flat list of arbitrary item objects and hands each row to
 * a delegate from the ItemDelegateManager chosen by matchesItem. Subclasses supply delegates
 * through createItemTypes, which only the Context constructor registers. getItemViewType turns a
 * matching delegate into its key, onCreateViewHolder builds the view from that key's delegate and
 * wires click listeners, and onBindViewHolder searches for a matching delegate again to bind data.
 * The list mutators keep items and the RecyclerView change notifications in step.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sdk.app.core.internal.lib.listener.ItemClickListener;
import sdk.app.core.internal.lib.listener.ItemLongClickListener;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;
import dynamic.feed.adapter.ItemDelegateManager;

public abstract class MultiTypeAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Backing list for every row; change it through the mutators below so each change is paired
     * with the matching notify call.
     */
    public List<Object> items;
    public ItemDelegateManager typeManager;
    public ItemActionListener listener;

    /**
     * Registers no delegates, so the ItemDelegateManager stays empty unless a subclass fills it.
     */
    public MultiTypeAdapter() {
        this.items = new ArrayList<>();
        this.typeManager = new ItemDelegateManager();
    }

    public MultiTypeAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        this.typeManager = new ItemDelegateManager();
        // createItemTypes runs inside this constructor, before subclass field initializers and
        // constructor bodies, so implementations cannot rely on subclass state.
        List<ItemViewDelegate> list = createItemTypes();
        typeManager.registerDelegates(list);
    }

    public void onAdapterReady() {

    }

    public abstract List<ItemViewDelegate> createItemTypes();

    public boolean isItemClickEnabled() {
        return true;
    }

    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        ItemDelegateManager manager = typeManager;
        Object item = items.get(position);
        int size = manager.itemDelegates.size();
        // Stays -1 when no delegate claims the item.
        int viewType = -1;
        // later registered delegates take precedence
        for (int i = size - 1; i >= 0; i--) {
            if (manager.itemDelegates.valueAt(i).matchesItem(item, position)) {
                viewType = manager.itemDelegates.keyAt(i);
                break;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;
        // no matching delegate: fall back to view type 1
        if (viewType == -1) {
            viewType = 1;
        }

        ItemViewDelegate delegate = typeManager.itemDelegates.get(viewType);
        // Anything that is not a View is cast to int and inflated as a layout resource against
        // parent without attaching, so a delegate returning any other type fails with
        // ClassCastException.
        Object view = delegate.createItemData();

        // a delegate supplies either a ready view or a layout resource id
        if (view instanceof View) {
            holder = new ItemViewHolder(context, (View) view);
        } else {
            holder = new ItemViewHolder(context,
                    LayoutInflater.from(context).inflate((int) view, parent, false));
        }

        setItemClickListeners(holder, viewType);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Object item = items.get(position);
        ItemDelegateManager manager = typeManager;
        // Matching and binding use the holder's adapter position, while the item itself is read at
        // the position argument.
        int adapterPosition = holder.getAdapterPosition();
        int size = manager.itemDelegates.size();
        // This scans in ascending order, the reverse of getItemViewType. Keep matchesItem tests
        // mutually exclusive, or a row may be bound by a different delegate than the one that
        // created its view.
        for (int i = 0; i < size; i++) {
            ItemViewDelegate delegate = manager.itemDelegates.valueAt(i);
            if (delegate.matchesItem(item, adapterPosition)) {
                delegate.bindItemData(holder, item, adapterPosition);
                break;
            }
        }
    }

    public void setItemClickListeners(ItemViewHolder holder, int viewType) {
        if (isItemClickEnabled()) {
            if (holder == null) {
                return;
            }

            // Listeners receive the delegate registered under the resolved view type; a -1 type
            // has already been turned into 1 by the caller.
            final ItemViewDelegate delegate = typeManager.itemDelegates.get(viewType);

            holder.itemView.setOnClickListener(new ItemClickListener((a_2) this, holder, delegate));

            holder.itemView.setOnLongClickListener(
                    new ItemLongClickListener((a_2) this, holder, delegate));
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<Object> list) {
        // Null or empty input sends no notification.
        if (list == null || list.size() == 0) {
            return;
        }

        items.addAll(list);
        // The start index is the old size: with 3 items and 2 added, the size becomes 5 and rows 3
        // and 4 are reported as inserted.
        notifyItemRangeInserted((items.size() - list.size()), list.size());
    }

    public void insertItem(int position, Object obj) {
        // position must lie in 0..size, otherwise List.add throws before any notification is sent.
        items.add(position, obj);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);

        // Rows after the removed one shift down, so they are rebound with their new positions;
        // with 5 items and position 1 removed, the size is 4 and rows 1 to 3 are marked changed.
        // Removing the last row leaves nothing to refresh.
        if (position != items.size()) {
            notifyItemRangeChanged(position, (items.size() - position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemActionListener {

        boolean onItemLongClick(View v, Object data, ItemViewHolder holder, int position);

        void onItemClick(View v, Object data, ItemViewHolder holder, int position);
    }
}
