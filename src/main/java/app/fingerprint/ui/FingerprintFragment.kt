/*
 * Shows a guide page. On first visibility it reads the current page from an activity-scoped view
 * model and fills in the title, description and button text. It then places a pointing overlay on
 * the action button and lists up to four slides in a four-column grid. If the button has not been
 * laid out yet, overlay placement waits for LayoutChangeListener. The result goes out through
 * pendingCallback: false when the page is not OnboardingSlides, or true from ActionClickListener.
 * The callback is nulled after it runs.
 */
package app.fingerprint.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.tz.gg.zz.utils.FingerHelper
import app.adapter.delegate.DelegateAdapter
import app.adapter.delegate.ItemDelegate
import app.download.task.store.MediaEntry
import app.base.component.BaseBindingFragment
import app.main.core.module.binding.layout.AppContextHolder
import app.data.resource.AdListener
import app.feature.reminder.impl.OnboardingSlides
import app.ui.adapter.ImageTextAdapter
import ad.popup.callback.SessionViewModel
import app.crash.util.o00O0O0o

class FingerprintFragment : BaseBindingFragment<ViewDataBinding>() {

    /**
     * Built lazily on first access, so the call in onDestroyView can create it even if no overlay
     * was ever shown.
     */
    val fingerHelper by lazy {
        FingerHelper(o00O0O0o.oOoo0oO0(byteArrayOf(), 237), o00O0O0o.oOoo0oO0(byteArrayOf(), 190), true, this)
    }

    /**
     * Holds the overlay view returned by showFinger so onDestroyView can remove it, and stays null
     * until an overlay is shown.
     */
    var fingerOverlay: View? = null

    val adapter by lazy {
        DelegateAdapter()
            .apply { register(MediaEntry::class, ImageTextAdapter()) }
    }
    val viewModel by lazy { ViewModelProvider(requireActivity()).get(SessionViewModel::class.java) }

    /**
     * Set by create, and invoked at most once because each caller nulls it right after invoking
     * it.
     */
    var pendingCallback: AdListener<Fragment, Boolean>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return AppContextHolder.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fingerHelper.removeFromParent(fingerOverlay)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val vm = viewModel
        val page = vm.currentPage()
        if (page !is OnboardingSlides) {
            // A page that is not OnboardingSlides reports failure at once, but the grid layout
            // manager and click listener below are still set.
            notifyAndDismiss(false)
        } else {
            (binding as AppContextHolder).titleText.text = page.guideInfo().title
            (binding as AppContextHolder).descriptionText.text = page.guideInfo().description
            (binding as AppContextHolder).actionButton.text = page.guideInfo().buttonText

            (binding as AppContextHolder).actionButton.let {
                // Only a laid-out button with no pending layout has final bounds for the overlay.
                // Otherwise placement moves to the next layout pass.
                if (it.isLaidOut && !it.isLayoutRequested) {
                    if (isVisible) {
                        fingerOverlay = fingerHelper.showFinger(
                            (binding as AppContextHolder).contentLayout,
                            (binding as AppContextHolder).actionButton,
                            height = 130f
                        )
                    }
                } else {
                    it.addOnLayoutChangeListener(LayoutChangeListener(this))
                }
            }

            page.slides?.let {
                if ((binding as AppContextHolder).itemList.adapter == null) {
                    (binding as AppContextHolder).itemList.adapter = adapter
                }
                // Caps the grid at four items: six slides show the first four, and three slides
                // show all three.
                val firstNumber = if (it.size >= 4) {
                    it.subList(0, 4)
                } else {
                    it
                }
                adapter.setItems(firstNumber)
                adapter.notifyDataSetChanged()
            }
        }

        // 动态设置4列网格
        (binding as AppContextHolder).itemList.layoutManager = GridLayoutManager(requireContext(), 4)

        (binding as AppContextHolder).actionButton.setOnClickListener(ActionClickListener(this))
    }

    private fun notifyAndDismiss(isSuccess: Boolean) {
        pendingCallback?.invoke(this, isSuccess)
        pendingCallback = null
    }

    companion object {
        fun create(listener: AdListener<Fragment, Boolean>): FingerprintFragment =
            FingerprintFragment().also { it.pendingCallback = listener }

        init {
            // decoded value is discarded
            o00O0O0o.oOoo0oO0(byteArrayOf(), 246)
        }
    }

}
