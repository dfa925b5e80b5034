/*
 * Base fragment that wires its view model's loading and finish events to the UI. A loading event
 * of any value hides the loading dialog, and a true finish event closes the host activity. It also
 * offers a transformer that ends Rx streams when the fragment is destroyed.
 */
package app.ui.base.mvvm

import androidx.databinding.ViewDataBinding
import data.holder.StateValue
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.processors.PublishProcessor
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

    /**
     * Emits once in onDestroy, and streams composed with bindUntilDestroy complete on that
     * emission.
     */
    private val destroyed = PublishProcessor.create<Boolean>()

    /** Ends the stream (and its subscription) when this fragment is destroyed. */
    fun <R : Any> bindUntilDestroy(): FlowableTransformer<R, R> = FlowableTransformer { it.takeUntil(destroyed) }

    override fun onDestroy() {
        destroyed.onNext(true)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
