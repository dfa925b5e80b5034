/*
 * Recycler delegate that hands each item to a data-binding view holder and flushes pending
 * bindings right after, so views show the new values in this same bind pass.
 */
package app.ui.base.mvvm

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseRecyclerAdapter
import support.binding.BindingInflater

abstract class BindingItemDelegate<T> : BaseRecyclerAdapter<T, RecyclerView.ViewHolder>() {

    abstract class BindingViewHolder<T, DB : ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {

        val binding : DB = BindingInflater.bind<DB>(view)!!

        abstract fun bindData(valueItem: T)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {
        // redirect the data and binding action to the holder
        val viewHolder = holder as BindingViewHolder<T, *>
        viewHolder.bindData(item)
        viewHolder.binding.executePendingBindings()
    }
}
