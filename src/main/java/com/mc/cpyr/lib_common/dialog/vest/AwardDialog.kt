/*
 * A reward dialog that shows a cash amount and lets the user double it by watching an ad. It reads
 * the price and mode from the arguments, then reads the multiplier from the RewardProgress
 * singleton. The price, quantity and mode fields are shared by the text builders and the click
 * handlers, and the mode can move from cash to double after a successful ad. Show, close and
 * double clicks each log an event chosen by the mode and, outside cash mode, by the source ordinal
 * reported by EffectState. The close and double paths both emit -3 before dismissing.
 */
package com.mc.cpyr.lib_common.dialog.vest

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.alibaba.android.arouter.facade.annotation.Route

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.base.component.AppHolder
import app.ad.show.AdLoader
import app.ui.binding.generated.CountDownBaseBinding
import com.mc.cpyr.lib_common.dialog.vest.BaseCashDialog
import app.lottie.flyanim.EffectState
import app.lottie.flyanim.LottieParams
import app.lottie.flyanim.addLottieView
import app.bank.ui.RewardProgress
import app.debug.cache.EventBus
import app.debug.cache.AppBootstrap
import app.text.codec.core.strings.TextDecoder
import app.crypto.helper.text.TextHelper

import lib.cipher.StringDecoder
import support.drawable.load.res.DrawableLoader

import app.base.util.dpToPx

import app.util.observable.ToastUtil

/**
 * 奖励弹窗
 */
@Route(path = "/libcommon/cornucopia/fm/award")
class AwardDialog : BaseCashDialog<CountDownBaseBinding>() {

    /**
     * 奖励金额
     */
    private var price = 0f

    /**
     * 倍数
     */
    private var quantity = 1

    /**
     * 1=提现模式, 2=双倍模式, 由 Fragment arguments 注入；缺失时默认提现
     */
    private var mode: Int = MODE_CASH

    /**
     * Created lazily, so the animation parameters exist only once the first layout pass of the
     * content view asks for them.
     */
    private val model: LottieParams by lazy {
        LottieParams()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CountDownBaseBinding {
        return CountDownBaseBinding.inflate(inflater, container, false)
    }

    /**
     * The order matters here: the arguments, mode and quantity must be set before the text
     * builders and click handlers run, because all of them read these fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 读取路由参数
        arguments?.let { bundle ->
            price = bundle.getFloat(StringDecoder.decode(byteArrayOf(), 213), price)
            // A missing mode key falls back to cash mode, matching the field's default.
            mode = bundle.getInt(StringDecoder.decode(byteArrayOf(), 45), MODE_CASH)
        }
        // 按模式与来源上报展示事件
        if (MODE_CASH == mode) {
            EventBus.instance.logEvent(TextDecoder.decode(byteArrayOf(), 16))
        } else {
            // Only source ordinals 3, 4, 5 and 9 log an event; any other source logs nothing.
            EffectState.observeSource { source ->
                when (source.ordinal) {
                    3 -> EventBus.instance.logEvent(StringDecoder.decode(byteArrayOf(), 183))
                    4 -> EventBus.instance.logEvent(StringDecoder.decode(byteArrayOf(), 34))
                    5 -> EventBus.instance.logEvent(StringDecoder.decode(byteArrayOf(), 91))
                    9 -> {
                        val bytes = byteArrayOf()
                        for (index in 24 downTo 1) {
                            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                        }
                        bytes[0] = (163 xor bytes[0].toInt()).toByte()
                        EventBus.instance.logEvent(String(bytes, Charsets.UTF_8))
                    }
                }
            }
        }
        // 读取倍数
        val rewardProgress = RewardProgress.getInstance()
        // Read once here, so a later change to the reward count is not seen by the ad callback,
        // which multiplies by this cached value.
        quantity = rewardProgress.getRewardCount()

        binding().clContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener is removed before anything else, so the Lottie view is added only
                // once, even though adding it triggers more layout passes.
                view.removeOnLayoutChangeListener(this)
                // This centres the animation horizontally on the double button, shifted left by
                // 40dp. For example, a 300px button and 120px for 40dp give offsetX = 150 - 120 =
                // 30.
                val offsetX = binding().ivDouble.width / 2 - requireActivity().dpToPx(40)
                val offsetY = requireActivity().dpToPx(10)
                model.addLottieView(binding().clContent, binding().ivDouble, offsetX, offsetY)
            }
        })

        binding().closeView.setOnClickListener {
            EffectState.observeSource { source ->
                if (MODE_CASH == mode) {
                    EventBus.instance.logEvent(TextDecoder.decode(byteArrayOf(), 83))
                } else {
                    when (source.ordinal) {
                        3 -> EventBus.instance.logEvent(TextDecoder.decode(byteArrayOf(), 191))
                        4 -> EventBus.instance.logEvent(StringDecoder.decode(byteArrayOf(), 131))
                        5 -> EventBus.instance.logEvent(StringDecoder.decode(byteArrayOf(), 53))
                        9 -> {
                            val bytes = byteArrayOf()
                            for (index in 25 downTo 1) {
                                bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                            }
                            bytes[0] = (129 xor bytes[0].toInt()).toByte()
                            EventBus.instance.logEvent(String(bytes, Charsets.UTF_8))
                        }
                    }
                }
            }
            // 关闭当次弹窗
            emitResult(-3)
            // The state-loss variant lets the dismissal go through even if the host has already
            // saved its state.
            dismissAllowingStateLoss()
        }

        val doubleMode = MODE_DOUBLE == mode
        RewardProgress.getInstance().formatProgress(this.price * 2f)
        updatePriceText(doubleMode)

        // This always starts with the non-doubled text; the doubled amount is only shown after a
        // rewarded ad succeeds.
        refreshRewardText(false)
        // 初始化进度提示
        val progress = RewardProgress.getInstance()
        // The singleton is configured before its progress is read and formatted for the hint.
        progress.ensureConfigured()
        setHintText(progress.formatProgress(progress.getProgress()))

        // 翻倍按钮: 双倍模式直接关闭, 否则看广告翻倍
        binding().ivDouble.setOnClickListener {
            // The mode is checked at click time, so after a successful ad the same button closes
            // the dialog instead of offering the ad again.
            if (MODE_DOUBLE == mode) {
                EffectState.observeSource { source ->
                    when (source.ordinal) {
                        3 -> EventBus.instance.logEvent(TextDecoder.decode(byteArrayOf(), 2))
                        4 -> EventBus.instance.logEvent(StringDecoder.decode(byteArrayOf(), 52))
                        5 -> EventBus.instance.logEvent(StringDecoder.decode(byteArrayOf(), 102))
                        9 -> {
                            val bytes = byteArrayOf()
                            for (index in 35 downTo 1) {
                                bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                            }
                            bytes[0] = (182 xor bytes[0].toInt()).toByte()
                            EventBus.instance.logEvent(String(bytes, Charsets.UTF_8))
                        }
                    }
                }
                // 双倍模式: 直接关闭当次弹窗
                emitResult(-3)
                dismissAllowingStateLoss()
            } else {
                EventBus.instance.logEvent(StringDecoder.decode(byteArrayOf(), 254))

                val placeId = StringDecoder.decode(byteArrayOf(), 217)
                // Only two statuses are handled: ordinal 5 switches the dialog to double mode, and
                // ordinal 7 shows a toast built from app resources. All other statuses are
                // ignored.
                AdLoader.showAd(placeId, childFragmentManager) { status ->
                    when (status.ordinal) {
                        5 -> {
                            // 进入双倍状态, 刷新弹窗样式
                            mode = MODE_DOUBLE
                            updatePriceText(true)
                            // The addition is computed before any progress update. With price 0.5
                            // and quantity 3, the addition is 1.5.
                            val addition = this@AwardDialog.price * quantity
                            refreshRewardText(true)
                            val progress = RewardProgress.getInstance()
                            progress.ensureConfigured()
                            setHintText(progress.formatProgress(progress.getProgress()))
                            // This runs after the hint is set, so the hint shows the progress as
                            // it was before this addition.
                            RewardProgress.getInstance().addProgress(addition)
                        }

                        7 -> {
                            val message = getString(R.string.zwq)
                            val application = AppHolder.baseAppComponent.application
                            ToastUtil.makeToast(
                                application,
                                message,
                                DrawableLoader.getDrawable(application, R.drawable.dsx),
                                ContextCompat.getColor(application, R.color.t95),
                                ContextCompat.getColor(application, R.color.um),
                                0,
                                true,
                                true
                            ).show()
                        }
                    }
                }
            }
        }
        // 信息流
        AdLoader.loadAd(TextDecoder.decode(byteArrayOf(), 98), binding().flAd, this) { }
    }

    /**
     * In double mode the label's compound drawables are cleared. In the other mode the label text
     * is replaced, but any existing drawables are left as they are.
     */
    private fun updatePriceText(isDouble: Boolean) {
        if (isDouble) {
            binding().tvDoubleLabel.text = TextDecoder.decode(byteArrayOf(), 11)
            binding().tvDoubleLabel.setCompoundDrawables(null, null, null, null)
        } else {
            var label = TextDecoder.decode(byteArrayOf(), 30)
            // When the bootstrap check fails, extra decoded text is appended to the label.
            if (!AppBootstrap.canStart()) {
                label = TextHelper.appendDecoded(byteArrayOf(), 112, StringBuilder(), label)
            }
            binding().tvDoubleLabel.text = label
        }
    }

    /**
     * 刷新奖励金额文字与标识
     * [isDouble] 为 true 时按翻倍后的金额展示
     */
    private fun refreshRewardText(isDouble: Boolean) {
        // Cash mode formats price times quantity; any other mode formats the bare price. For
        // example, price 0.5 with quantity 3 gives 1.5 in cash mode and 0.5 otherwise.
        val progress = if (MODE_CASH == mode) {
            RewardProgress.getInstance().formatProgress(this.price * quantity)
        } else {
            RewardProgress.getInstance().formatProgress(this.price)
        }
        // Passing isDouble as true always shows price times quantity, whatever the mode. That is
        // why, after the ad, double mode still shows 1.5 in the example above.
        val cur = if (isDouble) {
            RewardProgress.getInstance().formatProgress(this.price * quantity)
        } else {
            progress
        }

        // The raw-price line is shown only in cash mode; it is hidden after the switch to double
        // mode.
        binding().tvAward.isVisible = (MODE_CASH == mode)
        binding().tvAward.text = TextDecoder.decode(byteArrayOf(), 63) + this.price

        val prefix = if (MODE_CASH == mode) {
            TextDecoder.decode(byteArrayOf(), 6)
        } else {
            StringDecoder.decode(byteArrayOf(), 100)
        }
        // The displayed text is the prefix, then the formatted amount, then the yuan suffix; only
        // the amount part is styled below.
        val fullText = prefix + cur + "元"
        val color = Color.parseColor(StringDecoder.decode(byteArrayOf(), 234))
        // 金额部分放大并着色
        val spannable = SpannableString(fullText)
        // A parsed value of 0, which is fully transparent black, skips both the size span and the
        // colour span.
        if (color != 0) {
            // indexOf finds the first match. If the amount is not found, the text stays unstyled.
            val start = fullText.indexOf(cur)
            if (start >= 0) {
                // The amount is enlarged to 39dip. The flag value 33 is SPAN_EXCLUSIVE_EXCLUSIVE,
                // so text inserted at either edge does not take on the span.
                spannable.setSpan(AbsoluteSizeSpan(39, true), start, start + cur.length, 33)
                TextHelper.setColorSpan(color, spannable, start, start + cur.length, 33)
            }
        }
        binding().tvCash.text = spannable
    }

    /**
     * The countdown is cancelled before calling super, while the binding is still in use, so the
     * timer cannot keep running after the view is gone.
     */
    override fun onDestroyView() {
        // 取消关闭按钮的倒计时
        binding().closeView.timer?.cancel()
        // The field is cleared after cancelling, so no reference to the finished timer is kept.
        binding().closeView.timer = null
        super.onDestroyView()
    }

    /**
     * 当前进度
     */
    private fun setHintText(msg: String) {
        // The hint is always a fixed decoded prefix followed by the formatted progress string.
        binding().tvProgress.text = StringDecoder.decode(byteArrayOf(), 143) + msg
    }

    /**
     * These are the only two values the mode field is compared against. Any other argument value
     * takes the non-cash branches everywhere.
     */
    companion object {
        /** 1=提现模式 */
        const val MODE_CASH = 1

        /** 2=双倍模式 */
        const val MODE_DOUBLE = 2
    }
}
