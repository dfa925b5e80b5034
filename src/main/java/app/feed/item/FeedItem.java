/*
 * Base for a list entry wrapping data of type T. Subclasses must bind a holder and give a view
 * type, while the lifecycle hooks default to doing nothing.
 */
package app.feed.item;

import android.view.View;

public abstract class FeedItem<T> {
    public T data;

    public FeedItem(T data) {
        this.data = data;
    }

    public void onViewCreated(View view) {
    }

    public abstract void bindViewHolder(ItemViewHolder holder);

    public void onBindItem(ItemViewHolder holder, int layoutPosition) {

    }

    public void onViewRecycled(ItemViewHolder holder) {

    }

    public abstract int getViewType();
}
