package com.mc.cpyr.module_lottery.mvvm

import android.content.Intent
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding4.view.clicks
import com.mc.cpyr.lib_common.utils.Model
import com.mc.cpyr.lib_common.utils.anim.AnimType
import app.ad.show.AdLoader
import app.lottie.flyanim.FlyAnimHelper
import core.app.shared.common.anim.PageTracker
import core.app.shared.common.anim.SoundPlayer
import app.animation.transition.AnimationController
import core.app.shared.common.anim.proxy.FirstAnimProxy
import core.app.shared.common.anim.proxy.FourthAnimProxy
import core.app.shared.common.anim.proxy.SecondAnimProxy
import core.app.shared.common.anim.proxy.ThirdAnimProxy
import core.app.shared.common.base.BaseFragment
import core.app.shared.common.base.BaseViewModel
import core.app.shared.common.base.MessageEvent
import core.app.shared.common.coin.data.CoinProgressManager
import app.work.UpdateWorkScheduler
import core.app.shared.common.dialog.CoinRewardDialog
import core.app.shared.common.dialog.DoubleRewardDialog
import core.app.shared.common.dialog.FallbackRewardDialog
import app.reward.dialog.RewardAdDialogFragment
import app.reward.dialog.RewardDialogController
import app.repo.kv.lite.KvStore
import core.app.shared.lottery.databinding.LotteryFragmentBinding
import core.app.shared.lottery.ui.ActionClickListenerCallback
import core.app.shared.lottery.ui.ActionClickListenerItem
import core.app.shared.lottery.ui.AdShowCallback
import core.app.shared.lottery.ui.BigRewardCallback
import core.app.shared.lottery.ui.FlyAnimEndCallback
import core.app.shared.lottery.ui.RewardCallback
import core.app.shared.lottery.ui.RotationStateObserver
import core.app.shared.lottery.ui.ValueStateObserver
import app.lottery.module.ui.view.listener.adapter.LotteryRecordAdapter
import app.config.model2.CacheConfig
import core.app.shared.lottery.ui.viewmodel.LotteryErrorConsumer
import core.app.shared.lottery.ui.viewmodel.LotteryEventConsumer
import core.app.shared.lottery.ui.viewmodel.LotteryViewModel
import core.base.kit.lib.app.holder.BaseApplication
import core.base.kit.lib.event.rx.bus.RxBus
import core.base.kit.lib.util.log.LoggerFactory
import core.base.kit.lib.util.log.api.Logger
import core.base.ui.ext.context.showToast
import app.util.message.MessageBuilder
import core.text.secure.strings.pool.StringDecoder
import core.tools.lang.util.WeightedList
import app.router.core.EventLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Objects
import java.util.concurrent.TimeUnit
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.crash.util.CrashUtils

/**
 * 大转盘页面
 */
@Route(path = "/lottery/dial")
public class LotteryFragment : BaseFragment<LotteryFragmentBinding>() {

    // region 动画

    private val animatorLazy = lazy {
        RewardDialogController(this)
    }

    /**
     * 旋转动画控制器
     */
    private var rotateAnimator: AnimationController? = null

    // 当前累计角度
    private var currentAngle: Float = 0F

    /**
     * 弹窗控制器
     */
    public fun getAnimator(): RewardDialogController = animatorLazy.value

    /**
     * 旋转动画
     */
    public fun animateRotation(view: View, vararg to: Float) {
        rotateAnimator?.startAnimation(view, 2_000L, *to)
    }

    // endregion 动画

    // region 数据加载

    val viewModel: LotteryViewModel by lazy {
        ViewModelProvider(requireActivity().viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(LotteryViewModel::class.java)
    }

    private var adapter: LotteryRecordAdapter? = null

    private var prizeList: List<CacheConfig.Span> = ArrayList()

    // endregion 数据加载

    override val component: BaseViewModel
        get() = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LotteryFragmentBinding {
        return LotteryFragmentBinding.inflate(inflater, container, false)
    }

    override fun initLayout() {
        EventLogger.logEvent(StringDecoder.decode(byteArrayOf(), 66))
        binding.vm = viewModel
    }

    override fun initData() {
        val vm = viewModel
        vm.getCache().error(CrashUtils.xorDecodeString(byteArrayOf(), 25))
        Objects.requireNonNull(vm.getRepository())
        vm.track(
            RxBus.getDefault()
                .toObservable(StringDecoder.decode(byteArrayOf(), 41))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LotteryEventConsumer(vm), LotteryErrorConsumer(vm))
        )
        AdLoader.loadNativeAd(
            StringDecoder.decode(byteArrayOf(), 63),
            binding.headerBar.containerFrame,
            this,
            listener = AdShowCallback.INSTANCE
        )

        // 根据动画类型创建对应的动画控制器
        val rotationType = AnimType.ROTATION
        val rotationCallback = object : (MutableLiveData<Any?>) -> Unit {
            override fun invoke(data: MutableLiveData<Any?>) {
                data.observe(this@LotteryFragment, RotationStateObserver(this))
            }
        }
        rotateAnimator = when (rotationType.ordinal) {
            0 -> FirstAnimProxy(this, rotationCallback)
            1 -> SecondAnimProxy(this, rotationCallback)
            2 -> ThirdAnimProxy(this, rotationCallback)
            3 -> FourthAnimProxy(this, rotationCallback)
            else -> throw NoWhenBranchMatchedException()
        }

        val valueType = AnimType.VALUE
        val valueCallback = object : (MutableLiveData<Any?>) -> Unit {
            override fun invoke(data: MutableLiveData<Any?>) {
                data.observe(this@LotteryFragment, ValueStateObserver(this))
            }
        }
        valueAnimator = when (valueType.ordinal) {
            0 -> FirstAnimProxy(this, valueCallback)
            1 -> SecondAnimProxy(this, valueCallback)
            2 -> ThirdAnimProxy(this, valueCallback)
            3 -> FourthAnimProxy(this, valueCallback)
            else -> throw NoWhenBranchMatchedException()
        }

        binding.walletView.setOnClickListener {
            LocalBroadcastManager.getInstance(BaseApplication.baseAppComponent.application())
                .sendBroadcast(Intent(CrashUtils.xorDecodeString(byteArrayOf(), 230)))
        }
        viewModel.lotteryResult.observe(this@LotteryFragment, Observer {
            binding.headerBar.residue.setAutoNum(it.currentCount)
            binding.headerBar.residue.setAutoLottery(it.autoLottery)
            prizeList = it.spans
            adapter = LotteryRecordAdapter(prizeList)
            val layoutManager2 = GridLayoutManager(requireContext(), 3, RecyclerView.HORIZONTAL, false)
            binding.headerBar.recycler.layoutManager = layoutManager2
            binding.headerBar.recycler.adapter = adapter
            adapter?.apply {
                setOnItemClickListener(ActionClickListenerItem(this@LotteryFragment))
            }
        })
        viewModel.integerValue.observe(this@LotteryFragment, Observer {
            binding.headerBar.residue.setAutoNum(it)
        })
        viewModel.list.observe(this@LotteryFragment, Observer {
            prizeList = it
            adapter?.notifyDataSetChanged()
        })
        viewModel.lotteryItem.observe(this@LotteryFragment, Observer {
            logger.error(CrashUtils.xorDecodeString(byteArrayOf(), 132) + it.value)
            lotteryResult = it
            val result = it.value
            rotateToPrize(result, binding.headerBar.startButton)
        })
        binding.headerBar.residue.setSwitchListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            viewModel.lotteryResult.value?.apply {
                autoLottery = isChecked
            }
            viewModel.saveAutoLottery()
        })
        binding.headerBar.spinButton.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribeBy(onNext = {
                if (!UpdateWorkScheduler.enabled) {
                    requireContext().showToast(getString(R.string.abm))
                } else {
                    if (binding.headerBar.hint.visibility == View.VISIBLE) {
                        binding.headerBar.hint.visibility = View.GONE
                    }
                    with(viewModel) {
                        val remaining = integerValue.value ?: 30
                        val value = remaining - 1
                        // 剩余次数不足
                        if (value < 0) {
                            KvStore.getInstance().mmkv.encode(StringDecoder.decode(byteArrayOf(), 123), value)
                            messageEvent.postValue(MessageEvent(StringDecoder.decode(byteArrayOf(), 184)))
                        } else {
                            EventLogger.logEvent(StringDecoder.decode(byteArrayOf(), 21))
                            integerValue.postValue(value)

                            val itemData = lotteryItem
                            Objects.requireNonNull(getRepository())
                            // 按权重随机抽取奖励
                            val weightedList = WeightedList<IntRange>()
                            weightedList.addWithWeight(WeightedList.WeightedItem(IntRange(20, 50)), 60)
                            weightedList.addWithWeight(WeightedList.WeightedItem(IntRange(60, 70)), 15)
                            weightedList.addWithWeight(WeightedList.WeightedItem(IntRange(150, 200)), 25)
                            itemData.postValue(weightedList.pick())

                            lotteryResult.value?.apply {
                                currentCount = value
                                val logCount = totalCount - value
                                val builder = StringBuilder()
                                MessageBuilder.appendDecoded(byteArrayOf(), 187, builder, logCount)
                                getCache().error(builder.append(StringDecoder.decode(byteArrayOf(), 50)).toString())
                                when {
                                    logCount < 6 -> {
                                        val span = spans[0]
                                        if (++span.step == 5) {
                                            span.enabled = true
                                        }
                                        list.postValue(spans)
                                    }

                                    logCount < 16 -> {
                                        val span = spans[1]
                                        if (++span.step == 10) {
                                            span.enabled = true
                                        }
                                        list.postValue(spans)
                                    }

                                    logCount < 31 -> {
                                        val span = spans[2]
                                        if (spans[2].step < 30) {
                                            spans[2].step++
                                        }
                                        if (span.step == 15) {
                                            span.enabled = true
                                        }
                                        list.postValue(spans)
                                    }
                                }
                            }
                            saveLotteryData(lotteryResult.value)
                        }
                    }
                }
            })
        CoinProgressManager.getInstance().progressLiveData().observe(this, Observer {
            playSound()
        })
    }

    // 上一次的高亮进度
    private var lastProgress: Float = 0F

    private var valueAnimator: AnimationController? = null

    private fun playSound() {
        val old = lastProgress
        lastProgress = CoinProgressManager.getInstance().currentProgress()
        valueAnimator?.startAnimation(
            binding.backIcon,
            1000L,
            old, lastProgress
        )
        val context = requireContext()
        if (SoundPlayer.player == null) {
            SoundPlayer.player = MediaPlayer.create(context.applicationContext, R.raw.pri)
        }
        SoundPlayer.player?.start()
    }

    fun startFlipAnimation() {
        if (binding.backIcon.visibility != View.VISIBLE) {
            binding.backIcon.visibility = View.VISIBLE
        }
        FlyAnimHelper.startFly(
            binding.rootLayout,
            binding.backIcon,
            binding.walletView.walletBinding.coinIcon,
            4,
            FlyAnimEndCallback(this@LotteryFragment)
        )
    }

    // region 业务

    // 当前奖励结果
    private var lotteryResult: WeightedList.WeightedItem<IntRange>? = null

    private val logger: Logger
        get() = LoggerFactory.getLogger(LotteryFragment::class.java.simpleName)

    private var currentIndex = 0

    private val isAutoLottery: Boolean
        get() = viewModel.lotteryResult.value?.autoLottery!!

    /**
     * 根据奖励类型弹出对应弹窗
     */
    public fun selectCount(integer: Int?, times: Float, totalSpins: Int = 5) {
        when (integer) {
            60 -> getAnimator().start(
                DoubleRewardDialog.newInstance(times), parentFragmentManager,
                StringDecoder.decode(byteArrayOf(), 133), BigRewardCallback(this@LotteryFragment)
            )
            15 -> spinWheel(totalSpins, times)
            25 -> getAnimator().start(
                CoinRewardDialog.newInstance(times), parentFragmentManager,
                StringDecoder.decode(byteArrayOf(), 132), RewardCallback(this@LotteryFragment)
            )
            else -> {}
        }
    }

    /**
     * 处理中奖结果的旋转逻辑
     * @param result 中奖结果
     * @param startButton 转盘视图
     */
    private fun rotateToPrize(result: Int, startButton: View) {
        when (result) {
            15 -> {
                logger.error(CrashUtils.xorDecodeString(byteArrayOf(), 146))
                animateRotation(startButton, currentAngle, 1755f)
                currentAngle = 315f
            }
            25 -> {
                logger.error(CrashUtils.xorDecodeString(byteArrayOf(), 210))
                animateRotation(startButton, currentAngle, 1620f)
                currentAngle = 180f
            }
            60 -> {
                logger.error(CrashUtils.xorDecodeString(byteArrayOf(), 198))
                animateRotation(startButton, currentAngle, 1710f)
                currentAngle = 270f
            }
        }
    }

    /**
     * 弹出奖励弹窗,根据关闭结果继续处理
     */
    fun spinWheel(targetCount: Int, requestTarget: Float) {
        val dialogController = getAnimator()
        val dialog = RewardAdDialogFragment.newInstance(targetCount)
        val fragmentManager = parentFragmentManager
        val onResult = object : (Int) -> Unit {
            override fun invoke(index: Int) {
                if (index == -1) {
                    getAnimator().start(
                        FallbackRewardDialog.newInstance(requestTarget),
                        parentFragmentManager,
                        StringDecoder.decode(byteArrayOf(), 0),
                        ActionClickListenerCallback(this)
                    )
                } else {
                    if (isAutoLottery) {
                        binding.headerBar.spinButton.performClick()
                    }
                    playSound()
                }
            }
        }
        dialogController.start(dialog, fragmentManager, CrashUtils.xorDecodeString(byteArrayOf(), 144), onResult)
    }

    // endregion 业务

    override fun onDestroyView() {
        super.onDestroyView()
        valueAnimator = null
        rotateAnimator = null
        SoundPlayer.player?.release()
        SoundPlayer.player = null
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageShow(Model.LOTTERY)
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
