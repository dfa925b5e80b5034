/*
 * Base activity that inflates a data-binding layout, ties it to this activity's lifecycle, and
 * finishes itself when the view model's finishEvent emits true.
 */
package app.ui.base.mvvm

import androidx.databinding.ViewDataBinding
import app.ui.base.BaseLoadingActivity
import support.binding.BindingInflater

abstract class BindingViewModelHost<T : ViewDataBinding, VM : BaseViewModel>
    : BaseLoadingActivity(){
    lateinit var binding :T
    val mBinding: T get() = binding
    /**
     * Built by createViewModel on first access, which happens in setupContentView.
     */
    private val viewModel3: VM by lazy {createViewModel() }


    override fun setupContentView() {
        binding = BindingInflater.inflate(this, getLayoutId())
        binding.lifecycleOwner = this
        /**
         * 是否结束页面
         */
        viewModel3.finishEvent.observe(this,FinishObserver<T>(this))

    }

    abstract fun createViewModel(): VM

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

}
