/*
 * Binds list items through data binding. Each holder takes the binding of its view, and
 * onBindViewHolder hands the item to that holder and then runs its pending bindings.
 */
package app.base.mvvm.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.LayoutItemDelegate
import support.binding.BindingInflater

abstract class BindingAdapter<T> : LayoutItemDelegate<T, RecyclerView.ViewHolder>() {

    abstract class BindingViewHolder<T, DB : ViewDataBinding>(view: View) :
        RecyclerView.ViewHolder(view) {
        val binding: DB = BindingInflater.bind<DB>(view)!!

        abstract fun bindData(item: T)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {
        val bindHolder = holder as BindingViewHolder<T, *>
        bindHolder.bindData(item)
        // Applies the new values now, not on the next frame.
        bindHolder.binding.executePendingBindings()
    }

}
