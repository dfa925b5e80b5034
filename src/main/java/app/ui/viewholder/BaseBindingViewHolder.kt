/*
 * View holder base that binds its data-binding object to the view at construction and flushes
 * pending bindings after each bindingData call.
 */
package app.ui.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import support.binding.BindingInflater

abstract class BaseBindingViewHolder<T, DB : ViewDataBinding>(view: View) : BaseViewHolder2<T>(view) {

    val mBinding: DB = BindingInflater.bind<DB>(view)!!

    override fun bindData(valueItem: T) {
        bindingData(valueItem)
        mBinding.executePendingBindings()
    }

    abstract fun bindingData(valueItem: T)
}
