/*
 * Adds optional item click and long-click callbacks to the item delegate base. Both start null and
 * are only stored here, so subclasses must check them and invoke them.
 */
package app.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.LayoutItemDelegate

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : LayoutItemDelegate<T, VH>() {

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    interface OnItemLongClickListener<T> {
        /**
         * 用户长期点击
         */
        fun onItemLongClick(view: View, position: Int, item: T): Boolean
    }

    var onItemClickListener: OnItemClickListener<T>? = null
    var onItemLongClickListener: OnItemLongClickListener<T>? = null
}
