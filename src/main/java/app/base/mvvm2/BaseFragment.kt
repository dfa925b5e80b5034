/*
 * Defers a fragment's setup to its first resume after each view creation. onViewCreated raises a
 * flag, and onResume clears it and then calls initData, initView and initObserver, in that order.
 */
package app.base.mvvm2

import android.os.Bundle
import android.view.View
import com.vellafen.baselib.view.loading.LoadingDialog
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    // Set once the view exists; the init callbacks run on the next onResume.
    private var needLoadData: Boolean = false

    abstract fun initView()
    abstract fun initData()
    abstract fun initObserver()

    override fun onDestroyView() {
        super.onDestroyView()
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the calls, so later resumes with the same view skip setup,
        // and only a new view sets it again.
        if (needLoadData) {
            needLoadData = false
            initData()
            initView()
            initObserver()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        needLoadData = true
    }
}
