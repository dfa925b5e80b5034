/*
 * Maps delegates to list view types by assigning consecutive integers in list order.
 */
package dynamic.feed.adapter;

import android.util.SparseArray;

import java.util.List;

/**
 * 适配器管理类
 */
public class ItemDelegateManager {
    public SparseArray<ItemViewDelegate> itemDelegates = new SparseArray<>();
    public ItemDelegateManager registerDelegates(List<ItemViewDelegate> delegates){
        if (delegates != null) {
            // Types start at 1, so 0 (ItemViewHolder.DEFAULT_VIEW_TYPE) is never given to a
            // registered delegate.
            int viewType = 1; // start with 1
            for (ItemViewDelegate delegate : delegates) {
                // A type that is already taken keeps its delegate. Registering [A,B] and then
                // [C,D,E] yields 1=A, 2=B, 3=E.
                if (itemDelegates.get(viewType) == null) {
                    itemDelegates.put(viewType, delegate);
                }
                viewType++;
            }
        }
        return this;
    }


}
