/*
 * Gives every feed view holder a mutable, untyped slot for its bound item.
 */
package app.feed.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    var item: Any? = null
}
