/*
 * Contract for one item kind: create its data, say whether an item matches at a position, and bind
 * it to a holder. Overriding the recycle hook is optional.
 */
package dynamic.feed.adapter;

/**
 * 代理数据管理
 */
public abstract class ItemViewDelegate {

    public abstract Object createItemData();

    public abstract boolean matchesItem(Object item, int position);

    public abstract void bindItemData(ItemViewHolder holder, Object itemData, int position);

    public void onItemRecycled(ItemViewHolder holder, Object itemData, int position) {
    }
}
