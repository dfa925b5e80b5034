package com.mc.cpyr.module_mirorio.view.fragment

import android.animation.Animator
import android.content.Intent
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.lib.core.di.app.baseAppComponent
import com.base.lib.core.log.impl.Logger
import com.base.lib.core.remote.api.UserDataApi
import com.base.lib.task.load.LoadObservable
import com.base.lib.task.load.LoadRequest
import ui.model.AwardConfig
import com.gamebox.sdk.core.report.EventReporter
import com.jakewharton.rxbinding3.view.clicks
import com.mc.cpyr.lib_common.award.AwardDialogFragment
import com.mc.cpyr.lib_common.base.AbsLifecycleFragment
import com.mc.cpyr.lib_common.base.MessageEvent
import com.mc.cpyr.lib_common.config.AppConfig
import com.mc.cpyr.lib_common.data.manager.RatioManager
import com.mc.cpyr.lib_common.dialog.AwardDetailsDialog
import com.mc.cpyr.lib_common.dialog.DialogPresenter
import com.mc.cpyr.lib_common.dialog.GameAwardType
import app.reward.dialog.RewardDialog
import com.mc.cpyr.lib_common.dialog.ZeroAwardDialog
import com.mc.cpyr.lib_common.effect.showRippleAnimation
import com.mc.cpyr.lib_common.utils.AnimCircularReveal
import com.mc.cpyr.lib_common.utils.Model
import com.mc.cpyr.lib_common.utils.ModelHolder
import com.mc.cpyr.lib_common.utils.ReaperEffectHelper
import com.mc.cpyr.lib_common.utils.SoundPlayer
import com.mc.cpyr.lib_common.utils.TimeUtils
import com.mc.cpyr.lib_common.utils.anim.AnimHelper
import com.mc.cpyr.lib_common.utils.anim.AnimType
import com.mc.cpyr.lib_common.utils.anim.FrameAnimHelper
import com.mc.cpyr.lib_common.utils.anim.ObjectAnimHelper
import com.mc.cpyr.lib_common.utils.anim.PropertyAnimHelper
import com.mc.cpyr.lib_common.utils.anim.ViewAnimHelper
import com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar
import com.mc.cpyr.lib_common.widgets.marqueeview.MarqueeStartRunnable
import com.mc.cpyr.module_mirorio.databinding.FragmentMirorioBinding
import com.mc.cpyr.scratch.model.ScratchRecord
import com.mc.cpyr.scratch.viewmodel.SaveErrorConsumer
import com.mc.cpyr.scratch.viewmodel.SaveSuccessConsumer
import com.mc.cpyr.scratch.viewmodel.MirorioViewModel
import com.text.codec.core.internal.StringCodec

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.crash.util.o00O0O0o

@Route(path = "/mirorio/pages/home")
class MirorioFragment : AbsLifecycleFragment<FragmentMirorioBinding, MirorioViewModel>() {

    private val effectHelper by lazy {
        ReaperEffectHelper()
    }

    private var ratio = 0f

    private var animHelper: AnimHelper? = null

    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(MirorioViewModel::class.java)
    }

    private val mPresenter by lazy {
        DialogPresenter(this)
    }

    private var isAutoScratch = false

    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                viewBinding.innerScratch.btnScratch.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator?) {
                viewBinding.innerScratch.btnScratch.isEnabled = true

                if (--mViewModel.remainingTimes < 0) {
                    mViewModel.messageEvent.value = MessageEvent(o00O0O0o.oOoo0oO0(byteArrayOf(), 66))
                } else {
                    mViewModel.scratchCount++
                    mViewModel.canScratch.value = true
                    val type = mViewModel.repository.currentAward.awardType
                    // every fourth scratch opens the award dialog
                    if (mViewModel.scratchCount % 4 == 0) {
                        mViewModel.awardDialogEvent.value = type
                    } else {
                        mViewModel.dispatchAward(type)
                    }
                    mViewModel.scratchRecord.remainingTimes = mViewModel.remainingTimes
                    mViewModel.remainingText.value =
                        StringCodec.decode(byteArrayOf(), 241) + mViewModel.remainingTimes + ""

                    val key = o00O0O0o.oOoo0oO0(byteArrayOf(), 82)
                    val record = mViewModel.scratchRecord
                    if (TimeUtils.isOverdue(record.timestamp)) {
                        Logger.tag(StringCodec.decode(byteArrayOf(), 125)).d(
                            StringCodec.decode(byteArrayOf(), 6)
                                    + ScratchRecord::class.java.simpleName
                                    + StringCodec.decode(byteArrayOf(), 154)
                        )
                        Logger.tag(StringCodec.decode(byteArrayOf(), 125)).d(
                            StringCodec.decode(byteArrayOf(), 246) + record.timestamp
                                    + o00O0O0o.oOoo0oO0(byteArrayOf(), 88) + System.currentTimeMillis()
                                    + o00O0O0o.oOoo0oO0(byteArrayOf(), 86)
                        )
                        record.reset()
                    }
                    val json = baseAppComponent.gson().toJson(record)
                    mViewModel.addDisposable(
                        UserDataApi.service().saveValue(key, json)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SaveSuccessConsumer, SaveErrorConsumer(mViewModel))
                    )
                }

                viewBinding.innerScratch.lottieScratch.oo0O0o0O()
                viewBinding.innerScratch.lottieScratch.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        }

    override fun initLayout() {
        EventReporter.report(StringCodec.decode(byteArrayOf(), 47))
        viewBinding.innerScratch.vm = mViewModel

        mViewModel.awardLogs.observe(this, Observer { award ->
            val mirorioAwardLists = award as ArrayList<*>
            viewBinding.innerScratch.marColumn1.apply {
                val inAnim = inAnimResId
                val outAnim = outAnimResId
                if (mirorioAwardLists.isNotEmpty()) {
                    setMessages(mirorioAwardLists)
                    post(MarqueeStartRunnable(this, inAnim, outAnim))
                }
            }
        })
        mViewModel.canScratch.observe(this, Observer<Boolean> { })
        mViewModel.awardDialogEvent.observe(this, object : Observer<GameAwardType> {
            override fun onChanged(type: GameAwardType) {
                AwardDialogFragment.show(
                    StringCodec.decode(byteArrayOf(), 65),
                    childFragmentManager,
                    AwardDialogListener(this, type)
                )
            }
        })
        mViewModel.awardResult.observe(this, Observer { award ->
            mPresenter.showDialog(RewardDialog.newInstance(5), parentFragmentManager,
                o00O0O0o.oOoo0oO0(byteArrayOf(), 82), AwardResultCallback(this, award)
            )
        })
        mViewModel.zeroAwardResult.observe(this, Observer { award ->
            mPresenter.showDialog(ZeroAwardDialog.newInstance(award), parentFragmentManager,
                o00O0O0o.oOoo0oO0(byteArrayOf(), 92), ZeroAwardCallback(this)
            )
        })
        mViewModel.awardDetails.observe(this, Observer { award ->
            mPresenter.showDialog(AwardDetailsDialog.newInstance(award), parentFragmentManager,
                o00O0O0o.oOoo0oO0(byteArrayOf(), 75), AwardDetailsCallback(this)
            )
        })

        viewBinding.innerScratch.scSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            isAutoScratch = isChecked
        }

        val animType = AnimType.VALUE
        val onAnimData = object : (MutableLiveData<Float>) -> Unit {
            override fun invoke(data: MutableLiveData<Float>) {
                data.observe(this@MirorioFragment, AnimTriggerObserver<Float>(this))
            }
        }
        animHelper = when (animType.ordinal) {
            0 -> PropertyAnimHelper(this, onAnimData)
            1 -> ObjectAnimHelper(this, onAnimData)
            2 -> ViewAnimHelper(this, onAnimData)
            3 -> FrameAnimHelper(this, onAnimData)
            else -> throw NoWhenBranchMatchedException()
        }

        viewBinding.innerScratch.lottieScratch.addAnimatorListener(animatorListener)

        viewBinding.innerScratch.btnScratch.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribeBy(onNext = object : (Unit) -> Unit {
                override fun invoke(unit: Unit) {
                    if (!AppConfig.isReady) {
                        Toast.makeText(requireContext(), getString(R.string.abm), Toast.LENGTH_SHORT).show()
                    } else {
                        LoadObservable(
                            LoadRequest(
                                StringCodec.decode(byteArrayOf(), 35),
                                StringCodec.decode(byteArrayOf(), 167)
                            )
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(onNext = LoadResultHandler(this))
                    }
                }
            })

        viewBinding.headerToolbar.setToolbarListener(object : CommonHeaderToolbar.ToolbarListener {
            override fun onNavigateHome() {
                requireActivity().finish()
                LocalBroadcastManager.getInstance(baseAppComponent.context())
                    .sendBroadcast(Intent(StringCodec.decode(byteArrayOf(), 169)))
            }

            override fun onClose() {
                requireActivity().finish()
            }
        })
        viewBinding.innerScratch.btnScratch.addOnLayoutChangeListener(ScratchButtonLayoutListener(this))

        viewBinding.innerScratch.btnScratch.showRippleAnimation(this)

        updateRatio()

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMirorioBinding =
        FragmentMirorioBinding.inflate(inflater, container, false)

    fun updateRatio() {
        val oldRatio = ratio
        ratio = RatioManager.getInstance().currentRatio()
        animHelper?.animate(
            viewBinding.innerScratch.ivScratchPanel, 1000L,
            oldRatio, ratio)

        val context = requireContext()
        if (SoundPlayer.player == null) {
            SoundPlayer.player = MediaPlayer.create(context.applicationContext, R.raw.pri)
        }
        SoundPlayer.player?.start()
    }

    override fun onResume() {
        super.onResume()
        ModelHolder.switchTo(Model.SCRATCH)
    }

    companion object {
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun revealScratchPanel(mirorioFragment: MirorioFragment) {
            if (mirorioFragment.viewBinding.innerScratch.ivScratchPanel.visibility != View.VISIBLE) {
                mirorioFragment.viewBinding.innerScratch.ivScratchPanel.visibility = View.VISIBLE
            }

            AnimCircularReveal.reveal(mirorioFragment.viewBinding.revealRoot,
                mirorioFragment.viewBinding.innerScratch.ivScratchPanel,
                mirorioFragment.viewBinding.headerToolbar.getAnchorView(),
                4, RevealFinishCallback(mirorioFragment))
        }
    }

    override val viewModel: MirorioViewModel
        get() = mViewModel

}
