/*
 * Runs a scratch-card reward screen on the settings toolbar layout, sharing an activity-scoped
 * AwardViewModel. LiveData observers on that view model drive the screen: award lists feed a
 * flipping marquee, award types open an ad through AwardListener, and the gold, silver and bronze
 * totals open reward dialogs through RewardDialogController. When the check Lottie animation ends,
 * animatorListener spends one award count, picks the next award and saves the current award record
 * to KvStore. initLayout installs animHelper, the listeners and the throttled clear-button stream,
 * so it must run before the screen is used.
 */
package com.mc.cpyr.module_mirorio.view.fragment

import android.animation.Animator
import android.content.Intent
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.annotation.Route
import app.ad.show.AdLoader
import app.animation.transition.AccelerateFloatAnimation
import app.animation.transition.AccelerateObjectAnimation
import app.animation.transition.AnimationController
import app.animation.transition.AnimationEvent
import app.animation.transition.AnimatorSetAnimation
import app.animation.transition.ValueAnimationController
import app.award.viewmodel.AwardLoadErrorConsumer
import app.award.viewmodel.AwardViewModel
import app.award.viewmodel.IgnoreResultConsumer
import app.bank.ui.RewardProgress
import app.base.component.AppHolder
import app.base.component.BaseBindingFragment
import app.base2.ErrorState
import app.core.lib.common.widgets.marquee.MarqueeFlipRunnable
import app.debug.cache.EventBus
import app.logs.xlog.Logger2
import app.lottie.flyanim.FlyAnimHelper
import app.lottie.flyanim.LottieParams
import app.mirorio.animation.AdStatusHandler
import app.mirorio.animation.BalanceObserver
import app.mirorio.animation.ClearMirorioCacheLambda
import app.mirorio.animation.FragmentRevealAction
import app.mirorio.animation.HideAnimatorListener
import app.mirorio.animation.MirorioLayoutListener
import app.mirorio.animation.RefreshCallback
import app.mirorio.animation.ShowCallback
import app.repo.kv.lite.KvStore
import app.reward.dialog.GoldRewardFragment
import app.reward.dialog.RewardDialogController
import app.reward.dialog.RewardDialogFragment
import app.ui.databinding.settings.SettingsToolbarBinding
import app.ui.lib.common.anim.startZoomAnim
import app.ui.lottie.LottieSpec
import app.ui.lottie.RxLottieLoader
import app.work.UpdateWorkScheduler
import com.jakewharton.rxbinding4.view.clicks
import com.mc.cpyr.lib_common.dialog.GameAwardType
import app.reward.dialog.RewardDialog
import com.mc.cpyr.lib_common.utils.Model
import app.lottie.flyanim.EffectState
import core.app.shared.common.anim.SoundPlayer
import com.mc.cpyr.lib_common.utils.TimeUtils
import com.mc.cpyr.lib_common.utils.anim.AnimType
import com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar
import ui.model.AwardConfig
import app.crypto.decode.StringDecoder as StringCodec

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.crash.util.o00O0O0o

/**
 * The ARouter path lets other modules open this fragment by path rather than by class.
 */
@Route(path = "/mirorio/pages/home")
class MirorioFragment : BaseBindingFragment<SettingsToolbarBinding>() {

    /**
     * This is a Lazy rather than a delegate, so callers read lazyConfig.value, which builds the
     * LottieParams on first access.
     */
    val lazyConfig = lazy {
        LottieParams()
    }

    /**
     * Holds the last progress read from RewardProgress, so the next progress animation starts from
     * it. It starts at 0, so the first animation runs from 0.
     */
    private var ratio = 0f

    /**
     * Stays null until initLayout picks a controller; updateScaleAndPlaySound calls it with ?. and
     * skips the animation until then.
     */
    private var animHelper: AnimationController? = null

    /**
     * Scoped to the activity, so fragments of the same activity that ask for AwardViewModel this
     * way get this same instance. It is lazy so requireActivity is not called before the fragment
     * is attached.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(AwardViewModel::class.java)
    }

    internal val presenter by lazy {
        RewardDialogController(this)
    }

    /**
     * Mirrors the toggle switch and is written only by its checked-change listener.
     */
    var isAutoScratch = false

    /**
     * Attached to the check Lottie view; the clear button stays disabled from the animation's
     * start to its end.
     */
    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.switchItem.btnClear.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.switchItem.btnClear.isEnabled = true

                // The count is decremented before the test, so the error path also leaves it
                // lowered. For example, 0 becomes -1 and only an ErrorState is posted.
                if (--mViewModel.awardCount < 0) {
                    mViewModel.states.value = ErrorState(o00O0O0o.oOoo0oO0(byteArrayOf(), 66))
                } else {
                    // For example, selectedIndex 3 becomes 4, and 4 % 4 == 0 posts the type to
                    // awardType, which AwardListener turns into an ad. At 5 the type is added
                    // straight to the awards.
                    mViewModel.selectedIndex++
                    mViewModel.loadingState.value = true
                    // The type is picked once before the branch, so both paths use the same value.
                    val type = mViewModel.getState().gameAwards.pickValue()
                    // every fourth scratch opens the award dialog
                    if (mViewModel.selectedIndex % 4 == 0) {
                        mViewModel.awardType.value = type
                    } else {
                        mViewModel.addAward(type)
                    }
                    // The current record takes the remaining count before it is serialized, so the
                    // saved JSON carries it.
                    AwardViewModel.getCurrentAward(mViewModel).threshold = mViewModel.awardCount
                    mViewModel.toastMessage.value =
                        StringCodec.decode(byteArrayOf(), 241) + mViewModel.awardCount + ""

                    // The key is made by the same call and argument as the gold dialog's tag.
                    val key = o00O0O0o.oOoo0oO0(byteArrayOf(), 82)
                    val record = AwardViewModel.getCurrentAward(mViewModel)
                    // An overdue timestamp is logged with the current time and then refreshed, so
                    // the stored record holds the refreshed state.
                    if (TimeUtils.isOverdue(record.timestamp)) {
                        Logger2.getLogger(StringCodec.decode(byteArrayOf(), 125)).debug(
                            StringCodec.decode(byteArrayOf(), 6)
                                    + AwardConfig::class.java.simpleName
                                    + StringCodec.decode(byteArrayOf(), 154)
                        )
                        Logger2.getLogger(StringCodec.decode(byteArrayOf(), 125)).debug(
                            StringCodec.decode(byteArrayOf(), 246) + record.timestamp
                                    + o00O0O0o.oOoo0oO0(byteArrayOf(), 88) + System.currentTimeMillis()
                                    + o00O0O0o.oOoo0oO0(byteArrayOf(), 86)
                        )
                        record.refresh()
                    }
                    // The record is serialized with the app-wide Gson. The write runs on the io
                    // scheduler and reports back on the main thread. track gives the Disposable to
                    // the view model, and write errors go to AwardLoadErrorConsumer.
                    val json = AppHolder.baseAppComponent.gson.toJson(record)
                    mViewModel.track(
                        KvStore.getDefault().putStringAsync(key, json)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(IgnoreResultConsumer.instance, AwardLoadErrorConsumer(mViewModel))
                    )
                }

                // Rewinds the Lottie view to its first frame so the next run starts from the
                // beginning.
                binding.switchItem.ivCheckAnim.pauseAnimation()
                binding.switchItem.ivCheckAnim.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        }

    override fun initLayout() {
        EventBus.logEvent(StringCodec.decode(byteArrayOf(), 47))
        binding.switchItem.setModel(mViewModel)

        // The value is cast to ArrayList<*>, so any other list type would throw here. An empty
        // list leaves the previous marquee messages in place.
        mViewModel.awardList.observe(this, Observer { award ->
            val mirorioAwardLists = award as ArrayList<*>
            binding.switchItem.tvTitle.apply {
                val inAnim = inAnimRes
                val outAnim = outAnimRes
                if (mirorioAwardLists.isNotEmpty()) {
                    messages = mirorioAwardLists
                    // Posting defers the flip until the title view's queued work, such as layout,
                    // has run.
                    post(MarqueeFlipRunnable(this, inAnim, outAnim))
                }
            }
        })
        mViewModel.loadingState.observe(this, Observer<Boolean> { })
        mViewModel.awardType.observe(this, AwardListener(this))
        // Each total opens a different dialog class with its own tag and completion callback. Gold
        // always uses RewardDialog.newInstance(5f) and passes the award to FragmentRevealAction
        // instead.
        mViewModel.goldTotal.observe(this, Observer { award ->
            presenter.showReward(RewardDialog.newInstance(5f), parentFragmentManager,
                o00O0O0o.oOoo0oO0(byteArrayOf(), 82), FragmentRevealAction(this, award)
            )
        })
        mViewModel.silverTotal.observe(this, Observer { award ->
            presenter.showReward(RewardDialogFragment.newInstance(award), parentFragmentManager,
                o00O0O0o.oOoo0oO0(byteArrayOf(), 92), ShowCallback(this)
            )
        })
        mViewModel.bronzeTotal.observe(this, Observer { award ->
            presenter.showReward(GoldRewardFragment.newInstance(award), parentFragmentManager,
                o00O0O0o.oOoo0oO0(byteArrayOf(), 75), RefreshCallback(this)
            )
        })

        binding.switchItem.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isAutoScratch = isChecked
        }

        val animType = AnimType.VALUE
        val onAnimData = Owner(this)
        // Selects a controller by the enum's declaration order, ordinals 0 to 3; each one gets
        // Owner so its animation state reaches the balance observer.
        animHelper = when (animType.ordinal) {
            0 -> AccelerateFloatAnimation(this, onAnimData)
            1 -> ValueAnimationController(this, onAnimData)
            2 -> AccelerateObjectAnimation(this, onAnimData)
            3 -> AnimatorSetAnimation(this, onAnimData)
            else -> throw NoWhenBranchMatchedException()
        }

        binding.switchItem.ivCheckAnim.addAnimatorListener(animatorListener)

        // throttleFirst passes only the first click in each one-second window. Clicks at 0 s, 0.4
        // s and 1.2 s let through only 0 s and 1.2 s.
        binding.switchItem.btnClear.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribeBy(onNext = object : (Unit) -> Unit {
                override fun invoke(unit: Unit) {
                    // When UpdateWorkScheduler is disabled, only a toast is shown. Otherwise the
                    // Lottie spec is loaded and handed to ClearMirorioCacheLambda on the main
                    // thread.
                    if (!UpdateWorkScheduler.enabled) {
                        Toast.makeText(requireContext(), getString(R.string.abm), Toast.LENGTH_SHORT).show()
                    } else {
                        RxLottieLoader(
                            LottieSpec(
                                StringCodec.decode(byteArrayOf(), 35),
                                StringCodec.decode(byteArrayOf(), 167)
                            )
                        )
                            .load(AndroidSchedulers.mainThread())
                            .subscribeBy(onSuccess = ClearMirorioCacheLambda(this@MirorioFragment))
                    }
                }
            })

        binding.toolbar.toolbarListener = object : CommonHeaderToolbar.ToolbarListener {
            // The left button also sends a local broadcast after finishing the activity; the right
            // button only finishes it.
            override fun onLeftClick() {
                requireActivity().finish()
                LocalBroadcastManager.getInstance(AppHolder.baseAppComponent.context)
                    .sendBroadcast(Intent(StringCodec.decode(byteArrayOf(), 169)))
            }

            override fun onRightClick() {
                requireActivity().finish()
            }
        }
        binding.switchItem.btnClear.addOnLayoutChangeListener(MirorioLayoutListener(this))

        binding.switchItem.btnClear.startZoomAnim(this)

        // Runs once at the end of setup, so the status icon animates from 0 to the current
        // progress.
        updateScaleAndPlaySound()

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsToolbarBinding =
        SettingsToolbarBinding.inflate(inflater, container, false)

    /**
     * For example, with ratio 0.3 and current progress 0.5, the icon animates from 0.3 to 0.5 over
     * 1000 ms and ratio becomes 0.5.
     */
    fun updateScaleAndPlaySound() {
        val oldRatio = ratio
        ratio = RewardProgress.getInstance().getProgress()
        animHelper?.startAnimation(
            binding.switchItem.iconStatus, 1000L,
            oldRatio, ratio)

        val context = requireContext()
        // The player is created once with the application context and kept in SoundPlayer. Later
        // calls reuse it and only call start.
        if (SoundPlayer.player == null) {
            SoundPlayer.player = MediaPlayer.create(context.applicationContext, R.raw.pri)
        }
        SoundPlayer.player?.start()
    }

    override fun onResume() {
        super.onResume()
        // Sets the effect model to SCRATCH on every resume.
        EffectState.setModel(Model.SCRATCH)
    }

    companion object {
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun revealScratchPanel(mirorioFragment: MirorioFragment) {
            if (mirorioFragment.binding.switchItem.iconStatus.visibility != View.VISIBLE) {
                mirorioFragment.binding.switchItem.iconStatus.visibility = View.VISIBLE
            }

            FlyAnimHelper.startFly(mirorioFragment.binding.rootLayout,
                mirorioFragment.binding.switchItem.iconStatus,
                mirorioFragment.binding.toolbar.walletView,
                4, HideAnimatorListener(mirorioFragment))
        }
    }

    /**
     * Gives outside callers read access to the activity-scoped view model.
     */
    val viewModel: AwardViewModel
        get() = mViewModel

    /** Opens the award's ad when the view model names an award type. */
    class AwardListener(@JvmField val `this$0`: MirorioFragment) : Observer<GameAwardType> {
        /**
         * Shows an ad through the fragment's child manager and gives AdStatusHandler this listener
         * and the award type.
         */
        override fun onChanged(value: GameAwardType) {
            AdLoader.showAd(
                StringCodec.decode(byteArrayOf(), 65),
                `this$0`.childFragmentManager,
                AdStatusHandler(this, value)
            )
        }
    }

    /** Hands the animation's state to the wallet balance. */
    class Owner(@JvmField val `this$0`: MirorioFragment) : (MutableLiveData<AnimationEvent>) -> Unit {
        /**
         * Observes with the fragment as lifecycle owner, so LiveData removes the BalanceObserver
         * when the fragment is destroyed.
         */
        override fun invoke(data: MutableLiveData<AnimationEvent>) {
            data.observe(`this$0`, BalanceObserver<AnimationEvent>(this))
        }
    }

}
