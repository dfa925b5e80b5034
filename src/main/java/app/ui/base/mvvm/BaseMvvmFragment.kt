package app.ui.base.mvvm

import androidx.databinding.ViewDataBinding
import data.holder.StateValue
import com.vellafen.baselib.view.loading.LoadingDialog
import support.lifecycle.StateObserver

/** 基类VDFragment  */
 abstract class BaseMvvmFragment<T : ViewDataBinding,VM : EventViewModel> : BaseDataBindingFragment<T,VM>() {
    // loading dialog, created on first use
    val loadDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }

    override fun initObserver() {
        mModel.loadingEvent.observe(this,StateObserver { _: StateValue ->
            loadDialog.dismiss() //隐藏弹框
        })

        mModel.finishEvent2.observe(this,StateObserver{
            if(it){
                requireActivity().finish() //销毁
            }
        })

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
