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
import app.common.lib.core.track.EventTracker
import app.crypto.append.text.StringAppender
import app.crypto.decode.text.impl.StringDecoder
import app.ext.dpI
import app.ad.show.AdLoader
import app.bank.ui.RewardProgress
import app.ui.binding.generated.CountdownTextBinding
import app.lottie.flyanim.EffectState
import app.lottie.flyanim.LottieParams
import app.module.main.reward.effect.RewardModel
import app.module.main.reward.report.AdShowReporter
import app.module.main.reward.util.animateZoom
import app.module.main.reward.util.formatFloat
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

    private val adStatusNotifier = LifecycleTaskQueue(this)

    companion object {
        fun newInstance(gold: Float): RewardDialog {
            val args = Bundle().apply {
                putFloat(StringDecoder.decode(byteArrayOf(), 191), gold)
            }
            return RewardDialog().apply { arguments = args }
        }
    }

    private val viewModel by lazy { LottieParams() }
    private var gold = 0f
    private var disposable: CompositeDisposable? = null
    private var multiplier = 1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CountdownTextBinding {
        return CountdownTextBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.compactCard.setTag(R.id.vqm, this)

        gold = arguments?.getFloat(StringDecoder.decode(byteArrayOf(), 199), 0f) ?: 0f
        if (disposable == null) {
            disposable = CompositeDisposable()
        }
        disposable?.apply {
            val countdown = 4L
            val ticks = Observable.interval(0, 1, TimeUnit.SECONDS).take(countdown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            add(ticks.subscribeBy(onNext = {
                // The close button appears once the countdown has run out
                if (it >= countdown - 1) {
                    binding.closeButton.visibility = View.VISIBLE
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
        binding.closeButton.visibility = View.GONE
        binding.closeButton.setOnClickListener {
            dispatchResult(-2)
            dismissAllowingStateLoss()
        }

        multiplier = RewardProgress.getInstance().rewardCount
        binding.multiplierText.text = "$multiplier"
        RewardProgress.getInstance().formatProgress(multiplier * gold)
        binding.rewardText.text = StringCodec.decode(byteArrayOf(), 163) + gold.formatFloat(2) + ""
        binding.compactCard.setGoldNum(gold)
        binding.claimButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                v.removeOnLayoutChangeListener(this)
                viewModel.addLottieView(
                    binding.rootLayout, binding.claimButton, binding.claimButton.width / 2 - requireActivity().dpI(40), requireActivity().dpI(
                        10
                    )
                )
            }
        })
        var claimText = getString(R.string.qx1)
        if (!AppFlags.isEnabled()) {
            claimText = StringAppender.appendDecoded(byteArrayOf(), 112, StringBuilder(), claimText)
        }
        binding.claimButton.text = claimText
        binding.claimButton.setOnClickListener {
            binding.claimButton.isEnabled = false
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
                        EffectState.refresh()
                        if ((EffectState.model) == RewardModel.TIKTOK) {
                            EventTracker.logEvent(StringCodec.decode(byteArrayOf(), 127))
                        }
                    }

                    5 -> {
                        adStatusNotifier.enqueue { AdStatusHolder.onRewardSuccess(this) }
                    }

                    6 -> {
                        adStatusNotifier.enqueue { AdStatusHolder.onShowEnd(this) }
                    }

                    7 -> {
                        val message = getString(R.string.zwq)
                        val application = AppHolder.baseAppComponent.application()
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


        binding.claimButton.animateZoom(viewLifecycleOwner)
        AdLoader.showNativeAd(StringDecoder.decode(byteArrayOf(), 116), binding.adContainer, this) {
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
        disposable?.dispose()
        disposable = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(
                ScreenMetrics.deviceWidth, ScreenMetrics.deviceHeight
            )
        }
        dialog?.window?.attributes?.gravity = Gravity.TOP
    }

}
