/*
 * Shows a reward dialog for a gold amount passed in through the fragment arguments, with a close
 * button that stays hidden during a short countdown and a claim button that starts an ad.
 * onActivityCreated does all the wiring: it reads the gold amount, starts the RxJava countdown,
 * fills in the texts, adds a Lottie view once the claim button has been laid out, and loads a
 * second ad into the ad container. Ad callbacks are passed to AdStatusHolder through a
 * LifecycleTaskQueue bound to this fragment. onDestroyView disposes the countdown, and onStart
 * resizes the dialog window.
 */
package app.reward.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.base.component.AppHolder
import app.base.component.LifecycleTaskQueue
import app.base.component.ScreenMetrics
import app.common.lib.core.config.AppFlags
import app.debug.cache.EventBus as EventTracker
import app.crypto.append.text.StringAppender
import app.crypto.decode.text.impl.StringDecoder
import lib.common.ui.util.dpToPx
import app.ad.show.AdLoader
import app.bank.ui.RewardProgress
import app.ui.binding.generated.CountdownTextBinding
import app.lottie.flyanim.EffectState
import app.lottie.flyanim.LottieParams
import app.lottie.flyanim.addLottieView
import com.mc.cpyr.lib_common.utils.Model as RewardModel
import app.module.main.reward.report.AdShowReporter
import app.ui.lib.common.anim.startZoomAnim as animateZoom
import app.core.lib.common.format.formatFloat
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import lib.text.StringCodec
import net.ksandroidtyb.fgfctsspeed.cmx.R
import java.util.concurrent.TimeUnit

class RewardDialog : BaseBindingDialogFragment<CountdownTextBinding>() {

    /**
     * Holds the tasks from the ad callbacks, which run later as AdStatusHolder calls, so they are
     * not made directly inside the ad callback.
     */
    private val adStatusNotifier = LifecycleTaskQueue(this)

    companion object {
        // Stores gold as a float under a decoded key, so onActivityCreated can read it back from
        // arguments.
        fun newInstance(gold: Float): RewardDialog {
            val args = Bundle().apply {
                putFloat(StringDecoder.decode(byteArrayOf(), 191), gold)
            }
            return RewardDialog().apply { arguments = args }
        }
    }

    private val viewModel by lazy { LottieParams() }
    var gold = 0f
    /**
     * Nullable so onDestroyView can drop it and a recreated view makes a fresh one in the null
     * check below.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * Set from RewardProgress and shown as text; it starts at 1 only until onActivityCreated runs.
     */
    private var multiplier = 1

    override fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): CountdownTextBinding {
        return CountdownTextBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tags the card view with this dialog under R.id.vqm, so code that holds the view can
        // reach the fragment.
        binding2.compactCard.setTag(R.id.vqm, this)

        // Falls back to 0 when arguments are missing or lack the key.
        gold = arguments?.getFloat(StringDecoder.decode(byteArrayOf(), 199), 0f) ?: 0f
        if (disposable == null) {
            disposable = CompositeDisposable()
        }
        disposable?.apply {
            val countdown = 4L
            // Emits 0, 1, 2 and 3 at about 0, 1, 2 and 3 seconds, then completes; ticks come on
            // the io scheduler and are handled on the main thread.
            val ticks = Observable.interval(0, 1, TimeUnit.SECONDS).take(countdown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            add(ticks.subscribeBy(onNext = {
                // The close button appears once the countdown has run out
                if (it >= countdown - 1) {
                    binding2.closeButton.visibility = View.VISIBLE
                }
            }))
        }

        when (EffectState.model) {
            RewardModel.TIKTOK -> {
                EventTracker.logEvent(StringCodec.decode(byteArrayOf(), 159))
            }

            RewardModel.KUAISHOU -> {
                EventTracker.logEvent(StringCodec.decode(byteArrayOf(), 121))
            }

            else -> {

            }
        }
        // Hidden here, after the subscription, which is safe because even the immediate first tick
        // is posted to the main thread and arrives later.
        binding2.closeButton.visibility = View.GONE
        binding2.closeButton.setOnClickListener {
            // Sends -2 as the result, then dismisses without throwing if the state has already
            // been saved.
            emitResult(-2)
            dismissAllowingStateLoss()
        }

        // For example, a count of 3 and gold of 1.5 show "3" and pass 4.5 to formatProgress.
        multiplier = RewardProgress.getInstance().getRewardCount()
        binding2.multiplierText.text = "$multiplier"
        RewardProgress.getInstance().formatProgress(multiplier * gold)
        // Puts a decoded prefix before gold passed through formatFloat(2).
        binding2.rewardText.text = StringCodec.decode(byteArrayOf(), 163) + gold.formatFloat(2) + ""
        binding2.compactCard.setGoldNum(gold)
        binding2.claimButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed at once so the Lottie view is added only on the first layout, when the
                // button width is known. With a width of 300 px at 3x density, the offset is 150 −
                // 120 = 30 px.
                v.removeOnLayoutChangeListener(this)
                viewModel.addLottieView(
                    binding2.rootLayout, binding2.claimButton, binding2.claimButton.width / 2 - dpToPx(requireActivity(), 40), dpToPx(requireActivity(),
                        10
                    )
                )
            }
        })
        var claimText = getString(R.string.qx1)
        // When the flag is off, decoded text is appended to the claim label.
        if (!AppFlags.isEnabled()) {
            claimText = StringAppender.appendDecoded(byteArrayOf(), 112, StringBuilder(), claimText)
        }
        binding2.claimButton.text = claimText
        binding2.claimButton.setOnClickListener {
            // Disabled on the first tap, and nothing shown here enables it again, so later taps do
            // nothing.
            binding2.claimButton.isEnabled = false
            when (EffectState.model) {
                RewardModel.TIKTOK -> {
                    EventTracker.logEvent(StringCodec.decode(byteArrayOf(), 46))
                }

                RewardModel.KUAISHOU -> {
                    EventTracker.logEvent(StringCodec.decode(byteArrayOf(), 122))
                }

                else -> {

                }
            }
            AdLoader.showAd(StringCodec.decode(byteArrayOf(), 6), childFragmentManager) {
                // AdStatus is matched by its declaration position
                when (it.ordinal) {
                    3 -> {
                        EffectState.reportState()
                        if ((EffectState.model) == RewardModel.TIKTOK) {
                            EventTracker.logEvent(StringCodec.decode(byteArrayOf(), 127))
                        }
                    }

                    5 -> {
                        // Passes the reward success to AdStatusHolder through the queue, not
                        // directly in the ad callback.
                        adStatusNotifier.enqueue { AdStatusHolder.onRewardSuccess(this) }
                    }

                    6 -> {
                        adStatusNotifier.enqueue { AdStatusHolder.onShowEnd(this) }
                    }

                    7 -> {
                        val message = getString(R.string.zwq)
                        // Uses the application context, so the toast does not depend on this
                        // dialog's activity still being there.
                        val application = AppHolder.baseAppComponent.application
                        Toasty.custom(
                            application,
                            message,
                            AppCompatResources.getDrawable(application, R.drawable.dsx),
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


        binding2.claimButton.animateZoom(viewLifecycleOwner)
        // Loads a separate ad into adContainer; only SHOW_SUCCESS leads to reporting, and that
        // reporting depends on the model.
        AdLoader.loadAd(StringDecoder.decode(byteArrayOf(), 116), binding2.adContainer, this) {
            if (it == AdStatus.SHOW_SUCCESS) {
                when (EffectState.model) {
                    RewardModel.TIKTOK -> {
                        AdShowReporter.report()
                    }

                    RewardModel.KUAISHOU -> {
                        EventTracker.logEvent(StringCodec.decode(byteArrayOf(), 165))
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so no tick touches the binding after the view is gone.
        disposable?.dispose()
        disposable = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Set in onStart because the dialog window exists by then; it sizes the window to the
            // full screen metrics and pins it to the top.
            window?.setLayout(
                ScreenMetrics.screenWidth, ScreenMetrics.screenHeight
            )
        }
        dialog?.window?.attributes?.gravity = Gravity.TOP
    }

}
