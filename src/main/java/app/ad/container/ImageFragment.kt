/*
 * Hosts a view that is shown when the view is set up, and optionally one child fragment. It reads
 * a position and a category id from its arguments. While its view exists, it observes the
 * listeners of ConfigStore.instance through a FragmentSwitchObserver that is handed this fragment.
 * When the view is destroyed, it removes the child fragment from its child fragment manager.
 */
package app.ad.container

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.logging2.LogHelper
import app.ui.page.ConfigStore
import app.base.mvvm.binding.BindingFragment
import app.ui.page.PageTag
import app.core.feature.page.databinding.AdRegistry
import app.text.codec.string.internal.StringDecoder
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.crash.util.o00O0O0o

class ImageFragment : BindingFragment<AdRegistry, ImageViewModel>() {

    @JvmField var position: Int = 0
    @JvmField var categoryId: String = ""
    @JvmField var childFragment: Fragment? = null

    override fun getLayoutId(): Int = R.layout.yrt

    /**
     * Scoping the provider to requireActivity() means every fragment in the same activity shares
     * one ImageViewModel instance.
     */
    override fun createViewModel(): ImageViewModel {
        return ViewModelProvider(requireActivity()).get(ImageViewModel::class.java)
    }

    override fun initData() {
        // A missing arguments bundle or a missing key yields 0 here and "" on the next line, so
        // both fields always have values.
        position = arguments?.getInt(StringDecoder.decode(byteArrayOf(), 222), 0) ?: 0
        categoryId = arguments?.getString(o00O0O0o.oOoo0oO0(byteArrayOf(), 204), "") ?: ""
    }

    override fun initView() {
        binding.adContainer.visibility = View.VISIBLE
    }

    override fun initObserver() {
        // The view lifecycle owner stops the observation at onDestroyView, before
        // removeChildFragment runs.
        ConfigStore.instance.listeners.observe(viewLifecycleOwner, FragmentSwitchObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeChildFragment()
    }

    /**
     * Removes the child only if it is still added, and always clears the reference, so repeated
     * calls do nothing.
     */
    fun removeChildFragment() {
        childFragment?.let {
            val fragmentManager = childFragmentManager
            LogHelper.log(
                PageTag,
                o00O0O0o.oOoo0oO0(byteArrayOf(), 159),
                StringDecoder.decode(byteArrayOf(), 55) + it
            )
            val transaction = fragmentManager.beginTransaction()
            if (it.isAdded) {
                transaction.remove(it)
                // commitAllowingStateLoss does not throw if the state has already been saved,
                // which can happen during view teardown.
                transaction.commitAllowingStateLoss()
            }
        }
        childFragment = null
    }

    companion object Factory {
        init {
            // Decoded values are not used
            StringDecoder.decode(byteArrayOf(), 166)
            o00O0O0o.oOoo0oO0(byteArrayOf(), 67)
            StringDecoder.decode(byteArrayOf(), 166)
        }
    }

}
