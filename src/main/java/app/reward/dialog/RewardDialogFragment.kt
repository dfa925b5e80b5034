package app.reward.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import net.ksandroidtyb.fgfctsspeed.cmx.R
import o00O0oOo.oOO0O00O.OOO0.oo0O0o0O.oo000.CountdownBinding
import o00O0oOo.oOO0O00O.OOO0.oo0O0o0O.oooO0o0O.LottieParams
import o00O0oOo.oOO0O00O.OOO0.oo0O0o0O.oO0OOOo0.AdLoader
import o00O0oOo.oo0O0o0O.OOO0.OOO0.o00O0O0o.EventBus
import java.util.concurrent.TimeUnit

class RewardDialogFragment3 : BaseBindingDialogFragment<CountdownBinding>() {

    companion object {
        init {
            // Decoded on class load; the results are not used.
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 154)
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 213)
        }

        fun newInstance(goldNum: Float): RewardDialogFragment3 {
            val fragment = RewardDialogFragment3()
            val args = Bundle()
            args.putFloat(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 52), goldNum)
            fragment.setArguments(args)
            return fragment
        }
    }

    var goldNum = 0f
    private var countdownTimer: o0O0oO0O.OOO0.OOO0.oo0O0o0O.OOO0? = null
    val lottieParams by lazy { LottieParams() }

    override fun createBinding2(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CountdownBinding {
        return CountdownBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.logEvent(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 162))
        binding2.layoutGold.setTag(R.id.vqm, this)

        goldNum = if (getArguments() != null) getArguments()!!.getFloat(
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 223), 0f) else 0f
        val span = SpannableString("+" + goldNum + "")
        val dotIndex = span.indexOf(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 37), 0, false)
        span.setSpan(AbsoluteSizeSpan(20, true), dotIndex, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding2.tvGoldNum.text = span

        binding2.tvAction.setOnClickListener(DismissClickListener(this))
        binding2.tvCd.setOnClickListener(CloseClickListener(this))
        binding2.tvCd.addOnLayoutChangeListener(ButtonLayoutListener(this))

        AdLoader.loadAd(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 180), binding2.adView, this,
            callback = AdStatusHandler(this))

        binding2.layoutGold.setGoldNum(goldNum)

        if (countdownTimer == null) {
            countdownTimer = o0O0oO0O.OOO0.OOO0.oo0O0o0O.OOO0()
        }

        val timerObservable: o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2<Long> = o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2.oO0Oo0Oo(0L, 1L, TimeUnit.SECONDS).O0O000O(4L).oo0OOoOO(
            o0O0oO0O.OOO0.OOO0.O000O0.OOO0.oo0O0o0O_3).oO00Oo0(
            o0O0oO0O.OOO0.OOO0.OOO0.O000O0.oO0OOOo0.OOO0())
        val timerDisposable = o0O0oO0O.OOO0.OOO0.o0ooo000.OOO0.oO0OOOo(timerObservable, null, null,
            RewardCountdownAction(this, 4L), 3)

        countdownTimer?.oO0OOOo0(timerDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.oo0O0o0O()
        countdownTimer = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                val attrs: WindowManager.LayoutParams? = window.getAttributes()
                if (attrs != null) {
                    attrs.gravity = Gravity.TOP
                }
            }
        }
    }
}
