/*
 * A dialog fragment that shows a reward amount, a progress value and a threshold in a
 * CashDetailBinding layout. In onActivityCreated it reads the three values from its arguments,
 * then fills the label, the hint animation, the value text and the progress layout, and wires the
 * two buttons. onStop cancels the progress layout's animator. The dialog's background is
 * transparent, and releaseResources derives a width from the screen size.
 */
package com.mc.cpyr.lib_common.dialog.vest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.alibaba.android.arouter.facade.annotation.Route

import app.base.component.AppHolder
import app.base.component.ScreenMetrics
import app.animation.transition.ValueAnimationController
import app.ui.binding.generated.CashDetailBinding
import com.mc.cpyr.lib_common.dialog.vest.BaseCashDialog
import app.dialog.reward.RedPacketCancelListener
import app.dialog.reward.RedPacketDataLambda
import app.dialog.reward.RedPacketDismissListener
import app.bank.ui.RewardProgress
import app.ui.lib.common.anim.startZoomAnim as animateZoom
import app.util.message.MessageBuilder
import app.crypto.decode.Base64Decoder

import app.crash.util.o00O0O0o

import sdk.base.handler.DensityUtil

/**
 * 领红包
 */
@Route(path = "/libcommon/cornucopia/fm/red_packet_award/dialog")
class RedPacketDialog : BaseCashDialog<CashDetailBinding>() {
    /**
     * Read from the arguments; a value of exactly 0f makes the label show fixed text instead of
     * the formatted amount.
     */
    @JvmField
    var amount = 0f

    /**
     * Used twice: as the last argument to the hint animation and as progressLayout.mMoney.
     */
    @JvmField
    var progress = 0f

    /**
     * Shown in valueView after a fixed leading character and used as progressLayout.mMax.
     */
    @JvmField
    var threshold = 0

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // With null arguments all three fields keep their defaults of 0, so the label takes the
        // fixed-text branch.
        arguments?.let {
            amount = it.getFloat(o00O0O0o.oOoo0oO0(byteArrayOf(), 111))
            progress = it.getFloat(o00O0O0o.oOoo0oO0(byteArrayOf(), 222))
            threshold = it.getInt(o00O0O0o.oOoo0oO0(byteArrayOf(), 179))
        }

        if (amount == 0f) {
            (binding as CashDetailBinding).labelView.text = o00O0O0o.oOoo0oO0(byteArrayOf(), 46)
        } else {
            val rewardFormatter = RewardProgress.ensureConfigured()
            val amountText = rewardFormatter.formatProgress(amount)
            val labelView = (binding as CashDetailBinding).labelView
            val fullText = MessageBuilder.concat(byteArrayOf(), 195, StringBuilder(), amountText)
            val parsedColor = Color.parseColor(o00O0O0o.oOoo0oO0(byteArrayOf(), 73))
            val spannable3 = SpannableString(fullText)
            // If the parsed color is 0, both spans are skipped and the label shows the plain
            // concatenated text.
            if (parsedColor != 0) {
                // indexOf finds the first match; for example, if amountText "1.5" starts at index
                // 7, both spans cover 7 to 10. If it is not found (-1), no spans are set.
                val startIndex = fullText.indexOf(amountText)
                if (startIndex >= 0) {
                    val endIndex = startIndex + amountText.length
                    // The second argument true makes the size 15 dp rather than 15 px.
                    spannable3.setSpan(
                        AbsoluteSizeSpan(15, true),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    spannable3.setSpan(
                        BackgroundColorSpan(parsedColor),
                        startIndex,
                        startIndex + amountText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            labelView.text = spannable3
        }
        // The controller is given viewLifecycleOwner, so the animation is tied to the view's
        // lifecycle.
        ValueAnimationController(viewLifecycleOwner, RedPacketDataLambda(this))
            .startAnimation((binding as CashDetailBinding).hintView, 1000L, 66.01f, progress)

        (binding as CashDetailBinding).valueView.text =
            MessageBuilder.complete(byteArrayOf(), 169, StringBuilder().append('\u6ee1').append(threshold))
        (binding as CashDetailBinding).confirmButton.text = o00O0O0o.oOoo0oO0(byteArrayOf(), 227)
        (binding as CashDetailBinding).confirmButton.setOnClickListener(RedPacketCancelListener(this))
        (binding as CashDetailBinding).closeButton.setOnClickListener(RedPacketDismissListener(this))
        (binding as CashDetailBinding).confirmButton.animateZoom(this)
        (binding as CashDetailBinding).progressLayout.mMoney = progress
        (binding as CashDetailBinding).progressLayout.mMax = threshold
    }

    /**
     * A transparent drawable, so only the inflated layout is visible.
     */
    override fun closeActivity(): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun onStop() {
        super.onStop()
        (binding as CashDetailBinding).progressLayout.apply {
            // The safe call allows for a missing animator, and clearing the field keeps a later
            // onStop from cancelling the same animator again.
            animator?.cancel()
            animator = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Screen width minus 74dp
    override fun releaseResources(): Int {
        // For example, a 1080 px wide screen at density 3 gives 1080 - 222 = 858.
        return ScreenMetrics.getScreenWidth() - DensityUtil.dp2px(AppHolder.baseAppComponent.context, 74f)
    }

    override fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // attachToParent is false, so the returned root is not added to container here.
        return CashDetailBinding.inflate(inflater, container, false)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * Runs once, when the class is first loaded; the return values of these calls are
         * discarded.
         */
        init {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 152)
            Base64Decoder.decode(byteArrayOf(), 128)
            Base64Decoder.decode(byteArrayOf(), 195)
            Base64Decoder.decode(byteArrayOf(), 247)
        }
    }
}
