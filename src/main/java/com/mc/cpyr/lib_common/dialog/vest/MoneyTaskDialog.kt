/*
 * Shows a money task dialog: it reads a current amount and a target from the fragment arguments,
 * shows the current amount enlarged and tinted, and shows a line with the remaining gap and the
 * target tinted. It then sets the action button text, wires the action and close listeners, starts
 * a zoom animation on the action button, and hands both amounts to the progress layout.
 * onActivityCreated must run after the binding exists, since every step there writes to binding()
 * views. onStop stops the progress animation that those values feed.
 */
package com.mc.cpyr.lib_common.dialog.vest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.component.AppHolder
import app.base.component.ScreenMetrics
import app.debug.cache.AppBootstrap
import app.debug.cache.EventBus
import app.anim.ZoomAnimUtil.animateZoom as startZoomAnim
import app.ui.common.lib.databinding.MoneyTaskBinding
import com.mc.cpyr.lib_common.dialog.vest.BaseCashDialog
import app.dialog.reward.MoneyTaskAdClickListener
import app.dialog.reward.MoneyTaskCloseListener
import com.alibaba.android.arouter.facade.annotation.Route
import o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0
import tools.android.view.DensityUtil
import java.util.Locale

/**
 * Registered with ARouter so it can be opened by this path string.
 */
@Route(path = "/libcommon/cornucopia/fm/video/dialog")
class MoneyTaskDialog : BaseCashDialog<MoneyTaskBinding>() {
    companion object {
        /**
         * 默认
         */
        const val DEFAULT_INDEX = 0

        /**
         * Runs once, when the class is first loaded, before any instance is created.
         */
        init {
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 52)
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 206)
            OOO0.OOO0(byteArrayOf(), 249)
        }
    }

    /**
     * Both amounts stay 0 when the dialog has no arguments, which makes the gap below 0 as well.
     */
    var minMoney = 0f
    var maxMoney = 0f

    /**
     * Passes false so the inflated view is not attached to container here.
     */
    override fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return MoneyTaskBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * Subtracts a fixed 74 pt margin from the screen width, converted to pixels; e.g. a 1080 px
     * screen where 74 pt is 200 px gives 880.
     */
    override fun releaseResources(): Int {
        val screenWidth = ScreenMetrics.getScreenWidth()
        val PIXIE_BASE_LEST_SIZE = DensityUtil.pt2px(AppHolder.baseAppComponent.application, 74)
        return screenWidth - PIXIE_BASE_LEST_SIZE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            minMoney = it.getFloat(OOO0.OOO0(byteArrayOf(), 125))
            maxMoney = it.getFloat(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 95))
        }
        EventBus.logEvent(OOO0.OOO0(byteArrayOf(), 196))
        // Formatting uses the default locale, so the decimal separator can vary by device.
        val tem = String.format(Locale.getDefault(), OOO0.OOO0(byteArrayOf(), 116), minMoney)
        // Since text equals tem, indexOf below returns 0 and the span covers the whole string.
        val text = "$tem"
        // 金额部分放大并着色
        val moneyColor = Color.parseColor(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 212))
        val moneySpan = SpannableString(text)
        // Color.parseColor throws on an unparseable string, so this check only skips fully
        // transparent black.
        if (moneyColor != 0) {
            val start = text.indexOf(tem)
            if (start >= 0) {
                // The true flag makes 63 a dip size, not pixels.
                moneySpan.setSpan(AbsoluteSizeSpan(63, true), start, start + tem.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                app.crypto.helper.text.TextHelper.setColorSpan(
                    moneyColor,
                    moneySpan,
                    start,
                    tem.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding().moneyText.text = moneySpan

        // Clamped at zero: min 3.5, max 10 gives 6.5, but min 12, max 10 gives 0.
        val need = if (maxMoney >= minMoney) (maxMoney - minMoney) else 0f
        val needTem = String.format(Locale.getDefault(), OOO0.OOO0(byteArrayOf(), 118), need)
        // toInt truncates toward zero, so a target of 10.9 shows as 10.
        val maxTem = "${maxMoney.toInt()}"
        val builder = StringBuilder()
        o00O0oOo.oO0OOOo.oo000.OOO0.OOO0.oo0O0oOO(byteArrayOf(), 247, builder, needTem)
        val temp = builder.append(OOO0.OOO0(byteArrayOf(), 147)).append(maxTem).append('\u5143').toString()
        // 差额与目标金额着色，遇到找不到的关键字即停止
        val rewardColor = Color.parseColor(OOO0.OOO0(byteArrayOf(), 110))
        // Keys are tinted in this order; indexOf finds only the first occurrence, and a missing
        // key stops the loop, so later keys stay untinted.
        val keys = arrayOf<String?>(needTem, maxTem)
        val rewardSpan = SpannableString(temp)
        if (rewardColor != 0) {
            for (key in keys) {
                if (key != null) {
                    val start = temp.indexOf(key)
                    if (start < 0) {
                        break
                    }
                    app.crypto.helper.text.TextHelper.setColorSpan(
                        rewardColor,
                        rewardSpan,
                        start,
                        key.length + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding().rewardText.text = rewardSpan

        var actionText = o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 31)
        // Only when canStart() is false is the button text changed from its default.
        if (!AppBootstrap.instance.canStart()) {
            actionText = o00O0oOo.oO0OOOo.oo000.OOO0.OOO0.oo0OOo0O(byteArrayOf(), 112, StringBuilder(), actionText)
        }
        binding().actionButton.text = actionText

        binding().actionButton.setOnClickListener(MoneyTaskAdClickListener(this))
        binding().closeButton.setOnClickListener(MoneyTaskCloseListener(this))   //关闭时触发
        // Tied to viewLifecycleOwner so the animation follows the view's lifecycle.
        startZoomAnim(binding().actionButton, viewLifecycleOwner)
        // The progress layout gets the current amount as a float and the target truncated to an
        // Int.
        binding().progressLayout.mMoney = minMoney
        binding().progressLayout.mMax = maxMoney.toInt()
    }

    override fun onStop() {
        super.onStop()
        val progressLayout = binding().progressLayout
        // Cancels any running progress animation and drops its reference when the dialog stops.
        progressLayout.animator?.cancel()
        progressLayout.animator = null
    }

    /**
     * Returns a new fully transparent drawable on each call.
     */
    override fun closeActivity(): Drawable {
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
