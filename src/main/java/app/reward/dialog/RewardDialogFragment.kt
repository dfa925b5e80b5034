/*
 * Shows a reward amount dialog. It reads goldNum from the arguments and shows it with a "+"
 * prefix, sizing the text from a found index to the end at 20 dip. It wires click and layout
 * listeners, loads an ad into adView and runs a four-tick, one-second countdown. The countdown
 * subscription lives in a CompositeDisposable that is made in onActivityCreated and disposed in
 * onDestroyView, so ticks stop when the view is gone. The show gating and dimming come from
 * BaseBindingDialogFragment.
 */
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
import app.ui.binding.generated.CountdownBinding
import app.lottie.flyanim.LottieParams
import app.ad.show.AdLoader
import app.debug.cache.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RewardDialogFragment : BaseBindingDialogFragment<CountdownBinding>() {

    companion object {
        init {
            // Decoded on class load; the results are not used.
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 154)
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 213)
        }

        /**
         * goldNum goes into the argument bundle. When a fragment has no arguments,
         * onActivityCreated falls back to 0.
         */
        fun newInstance(goldNum: Float): RewardDialogFragment {
            val fragment = RewardDialogFragment()
            val args = Bundle()
            args.putFloat(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 52), goldNum)
            fragment.setArguments(args)
            return fragment
        }
    }

    var goldNum = 0f
    private var countdownTimer: CompositeDisposable? = null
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
        // Stores this fragment on layoutGold under id vqm, so code that holds only the view can
        // reach the fragment.
        binding2.layoutGold.setTag(R.id.vqm, this)

        // A null argument bundle gives 0f.
        goldNum = if (getArguments() != null) getArguments()!!.getFloat(
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 223), 0f) else 0f
        val span = SpannableString("+" + goldNum + "")
        val dotIndex = span.indexOf(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 37), 0, false)
        // dotIndex must be a valid index in the text. The span then covers dotIndex through the
        // end, and the true flag makes 20 dip units rather than pixels.
        span.setSpan(AbsoluteSizeSpan(20, true), dotIndex, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding2.tvGoldNum.text = span

        binding2.tvAction.setOnClickListener(DismissClickListener(this))
        binding2.tvCd.setOnClickListener(CloseClickListener(this))
        binding2.tvCd.addOnLayoutChangeListener(ButtonLayoutListener(this))

        AdLoader.loadAd(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 180), binding2.adView, this,
            callback = AdStatusHandler(this))

        binding2.layoutGold.setGoldNum(goldNum)

        // Keeps any container that already exists, so a new one is made only on the first call or
        // after onDestroyView clears it.
        if (countdownTimer == null) {
            countdownTimer = CompositeDisposable()
        }

        // Emits 0, 1, 2, 3 (the first at once, then one per second) and then completes. Work is
        // subscribed on io, but each tick is delivered on the main thread so the lambda can touch
        // views.
        val timerObservable: Observable<Long> = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(4L)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val timerDisposable = timerObservable.subscribeBy(onNext = CountdownTextLambda(this, 4L))

        countdownTimer?.add(timerDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops pending ticks from reaching views that are gone. Nulling the field makes
        // the next onActivityCreated build a fresh container, because a disposed
        // CompositeDisposable disposes anything added later.
        countdownTimer?.dispose()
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
                    // super.onStart has already applied the 0.8 dim. This step only sets the
                    // gravity on the attributes object.
                    attrs.gravity = Gravity.TOP
                }
            }
        }
    }
}
