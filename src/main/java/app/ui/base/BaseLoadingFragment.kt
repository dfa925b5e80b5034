/*
 * Fragment base that runs initData and then initView on first visibility, and wraps a lazily
 * created loading dialog with show and hide calls that can be repeated.
 */
package app.ui.base

import android.content.DialogInterface
import android.view.KeyEvent
import app.base.component.BaseFragment
import com.vellafen.baselib.view.loading.LoadingDialog

/**
 * 基类Fragment, 提供短暂性数据加载等待的对话框
 *
 */
abstract class BaseLoadingFragment : BaseFragment() {

    /**
     * Built on first use with requireContext(), so touching it before the fragment is attached
     * throws.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    abstract fun initData()
    abstract fun initView()

    fun setCanceledOnTouchOutside(boolean: Boolean) {
        // The back-key listener is installed only when this is called, together with the
        // outside-touch setting.
        loadingDialog.setOnKeyListener(BackKeyListener)
        loadingDialog.setCanceledOnTouchOutside(boolean)
    }

    override fun initLayout() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getOnFirstVisibleRunner().run()
    }

    override fun onFirstVisible() {
        initData()
        initView()
    }

    fun showLoading(msg: String = "") {
        loadingDialog.setMessage(msg)
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    fun hideLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    // 拦截返回键的首次按下
    object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returns true, consuming the event, only when repeatCount is 0, so auto-repeats
                // of a held key are not consumed.
                return event!!.repeatCount == 0
            }
            return false
        }
    }
}
