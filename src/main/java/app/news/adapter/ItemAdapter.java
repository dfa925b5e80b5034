/*
 * A RecyclerView adapter that keeps two parallel lists: raw objects in items and their FeedItem
 * models in itemSource.items, where index i in one always matches index i in the other. splitItems
 * runs each incoming object through the ItemMapper and drops any object it maps to null before
 * either list grows. Each model supplies the view type, which onCreateViewHolder inflates as a
 * layout resource id. Binding stores the model on the holder and attaches click listeners that
 * later read the adapter's lists, so every change must update both lists at the same index before
 * notifying.
 */
package app.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.feed.item.FeedItem;
import app.feed.item.ItemList;
import app.feed.item.ItemMapper;
import app.feed.item.ItemViewHolder;

public class ItemAdapter extends RecyclerView.Adapter {
    public OnItemClickListener listener;
    public final ItemMapper registry;
    public final List<Object> items;
    public final ItemList itemSource;

    public ItemAdapter(ItemMapper registry) {
        this.items = new ArrayList<>();
        this.registry = registry;
        // Passing null yields two empty lists, so a new adapter always starts empty and does not
        // call the mapper.
        ItemSplit split = splitItems(null);
        this.items.addAll(split.items);
        this.itemSource = new ItemList(split.models);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type comes from the model at the same position, not from the raw object.
        return itemSource.items.get(i).getViewType();
    }

    public void clearItems() {
        int size = items.size();
        items.clear();
        itemSource.items.clear();
        // The count is captured before clearing, because the lists report size 0 afterwards.
        notifyItemRangeRemoved(0, size);
    }

    public void removeItem(Object o) {
        // indexOf matches by equals, so only the first equal object is removed, and its model goes
        // at the same index.
        int i = items.indexOf(o);
        if (i >= 0 && i < items.size()) {
            items.remove(i);
            itemSource.items.remove(i);
            notifyItemRemoved(i);
        }
    }

    /**
     * Keeps objects and models paired. For example, with input [a, b, c] and a mapper that returns
     * null for b, the result is items [a, c] and models [A, C].
     */
    public final ItemSplit splitItems(List<Object> list) {
        if (list == null) {
            return new ItemSplit(new ArrayList<>(), new ArrayList<>());
        }
        ArrayList<Object> arrayList = new ArrayList<>();
        ArrayList<FeedItem> arrayList2 = new ArrayList<>();
        for (Object obj : list) {
            FeedItem model = registry.map(obj);
            if (model != null) {
                arrayList.add(obj);
                arrayList2.add(model);
            }
        }
        return new ItemSplit(arrayList, arrayList2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ItemViewHolder) holder, i, Collections.emptyList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is used directly as the layout resource id.
        View createView = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
        // Only the first model with this view type gets onViewCreated. If none matches, the
        // inflated view is still wrapped and returned.
        Iterator<FeedItem> it = itemSource.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            FeedItem next = it.next();
            if (next.getViewType() == i) {
                next.onViewCreated(createView);
                break;
            }
        }
        return new ItemViewHolder(createView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled((ItemViewHolder) holder);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        FeedItem feedItem = itemViewHolder.item;
        // The item is null for a holder that was never bound.
        if (feedItem != null) {
            feedItem.onViewRecycled(itemViewHolder);
        }
    }

    public void bindItem(ItemViewHolder holder, int position, List<Object> payloads) {
        // An index outside the list throws here; the null check only covers null elements.
        FeedItem feedItem = itemSource.items.get(position);
        if (feedItem == null) {
            return;
        }
        if (holder != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, feedItem));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, feedItem));
        }
        Objects.requireNonNull(holder);
        // Storing the model lets onViewRecycled hand the holder back to the same model.
        holder.item = feedItem;
        // Non-empty payloads get the same full bind as empty ones.
        if (payloads == null || payloads.isEmpty()) {
            feedItem.bindViewHolder(holder);
        } else {
            feedItem.bindViewHolder(holder);
        }
    }

    public int addItems(List<Object> list) {
        // The insertion index is the current count, so new items are always appended at the end.
        int size = items.size();
        if (size < 0 || size > items.size()) {
            return -1;
        }
        if (list == null || list.isEmpty()) {
            return 0;
        }
        ItemSplit split = splitItems(list);
        items.addAll(size, split.items);
        itemSource.items.addAll(size, split.models);
        notifyItemRangeInserted(size, split.models.size());
        // Returns how many objects survived mapping, or 0 for a null or empty list.
        return split.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        bindItem((ItemViewHolder) holder, i, list);
    }

    public interface OnItemClickListener {}

    /**
     * Holds the two equal-length lists built by splitItems.
     */
    public static class ItemSplit {
        public List<Object> items;
        public List<? extends FeedItem> models;

        public ItemSplit(List<Object> items, List<? extends FeedItem> models) {
            this.items = items;
            this.models = models;
        }
    }
}
