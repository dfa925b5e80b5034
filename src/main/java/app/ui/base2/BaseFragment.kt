/*
 * Base fragment that inflates its data-binding layout from getLayoutId() and holds back initData()
 * until three conditions hold at once: the view exists, the fragment is resumed and it is not
 * hidden. Each lifecycle callback updates its flag and retries, so initData() runs once per
 * created view.
 */
package app.ui.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.component.BaseBindingFragment
import support.binding.BindingInflater

abstract class BaseFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {

    abstract fun getLayoutId():Int
    abstract fun initData()
    private var viewCreated = false
    private var resumed = false
    private var dataPending = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T {
        return binding
    }
    /**
     * Clearing dataPending before calling initData() stops later resumes or unhides from running
     * it a second time.
     */
    private fun tryInitData() {
        if (dataPending
            && viewCreated
            && resumed
            && !isHidden
        ) {
            dataPending = false
            initData()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Re-arming the flag here means a recreated view gets initData() again.
        dataPending = true
        binding = BindingInflater.inflate(inflater,getLayoutId(),container,false)
        viewCreated = true
        tryInitData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            tryInitData()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        tryInitData()
    }

}
