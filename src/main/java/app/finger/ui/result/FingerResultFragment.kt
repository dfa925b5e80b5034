/*
 * Fills a result card from the current page of the activity-scoped session view model and points
 * an animated finger at its action button. If the page is not an AppTab, the pending callback gets
 * false at once; otherwise a later button tap reports true through ClickListener. If the button is
 * already laid out, the finger is shown right away; if not, LayoutChangeListener shows it after
 * the next layout. The finger view is stored so onDestroyView can remove it.
 */
package app.finger.ui.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ad.popup.callback.SessionViewModel
import app.base.component.BaseBindingFragment
import app.binding.layout.CompactCardBinding
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.AdListener
import app.feature.reminder.impl.HighlightPlugin as AppTab
import com.tz.gg.zz.utils.FingerHelper
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * 结果卡片，在按钮上展示手指引导
 */
class FingerResultFragment : BaseBindingFragment<CompactCardBinding>() {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the activity and any
     * other fragment that asks it for SessionViewModel.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity()).get(SessionViewModel::class.java) }
    val fingerHelper by lazy {
        FingerHelper(Base64Decoder.decodeBase64Keyed(ByteArray(0), 245),
            CrashUtils.xorDecodeString(ByteArray(0), 171), true, this)
    }
    /**
     * Each path that invokes it then sets it to null, so one assignment is answered at most once.
     */
    var pendingCallback: AdListener<Fragment, Boolean>? = null
    var fingerView: View? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CompactCardBinding {
        return DataBindingUtil.inflate(inflater, R.layout.fhr, container, false)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val tab = viewModel.currentPage()
        if (tab !is AppTab) {
            pendingCallback?.onResult(this@FingerResultFragment, false)
            pendingCallback = null
        } else {
            // 填充文本
            binding.titleText.text = tab.guideInfo().title
            binding.contentText.text = tab.guideInfo().description
            binding.actionButton.text = tab.guideInfo().buttonText

            // 填充图标与说明
            tab.pendingState.get()?.let {
                binding.iconImage.setImageDrawable(it.icon)
                binding.summaryText.text = it.summary
            }

            // 展示手指引导动画，按钮尚未布局时等布局完成后再展示
            val button: View = binding.actionButton
            // A pending layout request means the button's bounds may still change, so that case
            // waits for the listener too.
            if (button.isLaidOut && !button.isLayoutRequested) {
                // Skips the finger while the fragment is hidden, and the listener path is skipped
                // in the same case.
                if (isVisible) {
                    fingerView = fingerHelper.showFinger(binding.contentLayout, binding.actionButton,
                        height = 130f)
                }
            } else {
                button.addOnLayoutChangeListener(LayoutChangeListener(this))
            }
        }

        binding.actionButton.setOnClickListener(ClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passes fingerView even when it is null, which happens if no finger was ever shown.
        fingerHelper.removeFromParent(fingerView)
    }

    companion object {
        init {
            // 解码结果未被使用
            Base64Decoder.decodeBase64Keyed(ByteArray(0), 140)
        }
    }
}
