/*
 * Data-binding fragment base that inflates the binding as its root view. It ties the binding and
 * two view-model observers to the view lifecycle and unbinds on view destruction. The view model
 * comes from getViewModel, once, on first access of mModel.
 */
package app.ui.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.crypto.decode.Base64Decoder
import app.ui.base.BaseLoadingFragment
import data.holder.StateValue
import support.binding.BindingInflater
import support.lifecycle.ValueObserver

abstract class BaseDataBindingFragment<T : ViewDataBinding, VM : BaseViewModel> : BaseLoadingFragment() {

    companion object {
        @JvmField
        val TAG = Base64Decoder.decodeBase64Keyed(byteArrayOf(),115)
    }

    abstract fun getLayoutId(): Int

    /**
     * Inflation goes through onCreateRootView and getLayoutId, so this resource id stays 0.
     */
    override fun getLayoutRes(): Int {
        return 0
    }

    /**
     * 必须是lateinit var
     */
    lateinit var mBinding: T

    abstract fun getViewModel(): VM

    val mModel: VM by lazy { getViewModel() }

    open fun initObserver() {
        //销毁
        mModel.finishEvent.observe(viewLifecycleOwner, object : ValueObserver<Boolean>() {
            override fun onChanged(event: Boolean) {
                if (event) {
                    activity?.finish()
                }
            }
        })

        //加载动画
        mModel.stateEvent.observe(viewLifecycleOwner, object : ValueObserver<StateValue>() {
            override fun onChanged(event: StateValue) {
                // Any state event, whatever its value, only closes the loading dialog.
                hideLoading()
            }
        })
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = BindingInflater.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mBinding is assigned only in onCreateRootView, so if the super call has not reached it,
        // the next line throws UninitializedPropertyAccessException.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        initObserver()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skips cleanup when the binding was never inflated.
        if (this::mBinding.isInitialized) {
            mBinding.unbind()
            mBinding.setLifecycleOwner(null)
        }
    }
}
