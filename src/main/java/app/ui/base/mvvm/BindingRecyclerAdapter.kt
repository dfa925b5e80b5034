package app.ui.base.mvvm

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseRecyclerAdapter
import support.binding.BindingInflater

/** Item delegate whose rows are data-bound: each holder binds its item view and fills it in [BindingViewHolder.bindData]. */
abstract class BindingRecyclerAdapter<T> : BaseRecyclerAdapter<T, RecyclerView.ViewHolder>() {

    abstract inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mBinding: ViewDataBinding = BindingInflater.bind<ViewDataBinding>(itemView)!!

        /** The same binding, as the weather updaters read it. */
        val binding: ViewDataBinding
            get() = mBinding

        abstract fun bindData(t: T)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) {
        @Suppress("UNCHECKED_CAST")
        val bindingHolder = holder as BindingRecyclerAdapter<T>.BindingViewHolder
        bindingHolder.bindData(item)
        bindingHolder.mBinding.executePendingBindings()
    }
}
