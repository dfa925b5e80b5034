/*
 * Base view holder that keeps a data binding, uses its root as the item view, and leaves bind to
 * subclasses.
 */
package app.weather.base.core.ui.adapter

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T, B : ViewDataBinding>(val binding: B) :
    RecyclerView.ViewHolder(binding.root), ItemBinder<T> {

    open fun getContext(): Context = itemView.context
}
