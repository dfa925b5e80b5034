/*
 * Gives an activity a layout binding and a view model. initBinding runs first in the base onCreate
 * and sets the binding, and onDestroy unbinds it.
 */
package app.base.mvvm.binding

import androidx.databinding.ViewDataBinding
import app.base.mvvm2.BaseActivity
import app.base.mvvm2.BaseViewModel
import support.binding.BindingInflater

abstract class BindingActivity<T : ViewDataBinding, VM : BaseViewModel> : BaseActivity() {

    lateinit var binding: T

    /**
     * Built once, on first read, by createViewModel.
     */
    val viewModel: VM by lazy {
        createViewModel()
    }

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
        binding.setLifecycleOwner(null)
    }

    override fun initBinding() {
        binding = BindingInflater.setContentView(this, getLayoutId()) as T
        binding.setLifecycleOwner(this)
    }
}
