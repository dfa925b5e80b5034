/*
 * Drives a prize wheel screen: a tap on the spin button uses up one of the remaining spins, picks
 * a prize by weight and spins the wheel to it. The shared view model holds the page state, the
 * remaining count, the record spans and the drawn item, and the fragment only observes these
 * LiveData and draws them. Each spin moves the record bar one step along three stages, and the bar
 * state is saved afterwards. Prize dialogs go through one lazily made RewardDialogController. Auto
 * mode chains spins by clicking the spin button again once an ad dialog closes, and coin progress
 * changes animate the back icon and play one shared MediaPlayer.
 */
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
import app.lottie.flyanim.EffectState
import core.app.shared.common.anim.SoundPlayer
import app.animation.transition.AnimationController
import app.animation.transition.AccelerateFloatAnimation as FirstAnimProxy
import app.animation.transition.AnimatorSetAnimation as FourthAnimProxy
import app.animation.transition.ValueAnimationController as SecondAnimProxy
import app.animation.transition.AccelerateObjectAnimation as ThirdAnimProxy
import app.animation.transition.AnimationEvent
import app.base2.BindingFragment as BaseFragment
import app.base2.ViewModelBase as BaseViewModel
import app.base2.ErrorState as MessageEvent
import app.bank.ui.RewardProgress as CoinProgressManager
import app.work.UpdateWorkScheduler
import app.reward.dialog.RewardDialogFragment as CoinRewardDialog
import app.reward.dialog.RewardDialog as DoubleRewardDialog
import app.reward.dialog.GoldRewardFragment as FallbackRewardDialog
import app.reward.dialog.RewardAdDialogFragment
import app.reward.dialog.RewardDialogController
import app.ads.storage.MmkvStorage as KvStore
import app.module.main.screen.binding.ScreenBinding as LotteryFragmentBinding
import app.lottery.ui.handler.BindingHolder
import app.lottery.ui.handler.FragmentHolder
import app.lottery.ui.handler.LotteryHolder
import app.lottery.ui.handler.LotteryReloadLambda as ActionClickListenerCallback
import app.lottery.ui.handler.LotteryItemClickListener as ActionClickListenerItem
import app.lottery.ui.handler.AdStatusLogger as AdShowCallback
import app.lottery.ui.handler.FragmentRefreshLambda as BigRewardCallback
import app.lottery.ui.handler.LotteryAnimatorListener as FlyAnimEndCallback
import app.lottery.ui.handler.LotteryRefreshCallback as RewardCallback
import app.lottery.ui.handler.LoadStateObserver as RotationStateObserver
import app.lottery.ui.handler.WalletGoldObserver as ValueStateObserver
import app.lottery.module.ui.view.listener.adapter.LotteryRecordAdapter
import app.config.model2.CacheConfig
import app.presenter.PageLoadError as LotteryErrorConsumer
import app.presenter.PageLoadSuccess as LotteryEventConsumer
import app.presenter.PagePresenter as LotteryViewModel
import app.base.component.AppHolder as BaseApplication
import app.repo.kv.lite.KvStore as RxBus
import app.logs.xlog.Logger2 as LoggerFactory
import app.logs.xlog.Logger2.NamedLogger as Logger
import app.weather.ui.showToast
import core.text.secure.strings.pool.StringDecoder
import app.debug.cache.WeightedList
import app.debug.cache.EventBus as EventLogger
import support.binding.BindingInflater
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
        // Made on the first getAnimator() call, so every dialog shown by this fragment shares this
        // one controller.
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
    internal fun getAnimator(): RewardDialogController = animatorLazy.value

    /**
     * 旋转动画
     */
    public fun animateRotation(view: View, vararg to: Float) {
        // Each spin runs for 2 seconds through the values in `to`. It does nothing while
        // rotateAnimator is null, that is, before initData and after onDestroyView.
        rotateAnimator?.startAnimation(view, 2_000L, *to)
    }

    // endregion 动画

    // region 数据加载

    val viewModel: LotteryViewModel by lazy {
        // Scoped to the activity's viewModelStore, so other fragments of the same activity get
        // this same instance. NewInstanceFactory builds it through a no-argument constructor.
        ViewModelProvider(requireActivity().viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(LotteryViewModel::class.java)
    }

    private var adapter: LotteryRecordAdapter? = null

    /**
     * Replaced by both the pageState observer and the pageItems observer; it starts empty until
     * the first state arrives.
     */
    internal var prizeList: List<CacheConfig.Span> = ArrayList()

    // endregion 数据加载

    override fun getComponent(): BaseViewModel = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LotteryFragmentBinding {
        // Passing false for attachToRoot leaves attaching the inflated view to the fragment
        // container.
        return BindingInflater.inflate(inflater, R.layout.skp, container, false)
    }

    override fun initLayout() {
        EventLogger.logEvent(StringDecoder.decode(byteArrayOf(), 66))
        // Binds the view model to the layout so that bindings in the layout can read it.
        binding.bindViewModel(viewModel)
    }

    override fun initData() {
        val vm = viewModel
        vm.view.error(CrashUtils.xorDecodeString(byteArrayOf(), 25))
        // Throws right away if the view model has no cache, before any subscription or observer is
        // set up.
        Objects.requireNonNull(vm.cache)
        // Reads a stored string asynchronously and delivers the success and error callbacks on the
        // main thread; the disposable is handed to vm.track.
        vm.track(
            RxBus.getDefault()
                .getStringAsync(StringDecoder.decode(byteArrayOf(), 41))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LotteryEventConsumer(vm), LotteryErrorConsumer(vm))
        )
        // Loads an ad anchored to the header's close button, with this fragment as host.
        AdLoader.loadAd(
            StringDecoder.decode(byteArrayOf(), 63),
            binding.headerBar.closeButton,
            this,
            callback = AdShowCallback::invoke
        )

        // 根据动画类型创建对应的动画控制器
        val rotationType = AnimType.ROTATION
        val rotationCallback = object : LotteryHolder(this) {
            override fun invoke(data: MutableLiveData<AnimationEvent>) {
                data.observe(this@LotteryFragment, RotationStateObserver(this))
            }
        }
        // Picks one of four controller classes by the enum ordinal; an ordinal above 3 throws. The
        // callback given to each controller observes its AnimationEvent LiveData for this
        // fragment's lifecycle.
        rotateAnimator = when (rotationType.ordinal) {
            0 -> FirstAnimProxy(this, rotationCallback)
            1 -> SecondAnimProxy(this, rotationCallback)
            2 -> ThirdAnimProxy(this, rotationCallback)
            3 -> FourthAnimProxy(this, rotationCallback)
            else -> throw NoWhenBranchMatchedException()
        }

        val valueType = AnimType.VALUE
        val valueCallback = object : BindingHolder(this) {
            override fun invoke(data: MutableLiveData<AnimationEvent>) {
                data.observe(this@LotteryFragment, ValueStateObserver(this))
            }
        }
        // Same four-way choice as the rotation controller, but its events go to
        // ValueStateObserver; playSound uses this controller.
        valueAnimator = when (valueType.ordinal) {
            0 -> FirstAnimProxy(this, valueCallback)
            1 -> SecondAnimProxy(this, valueCallback)
            2 -> ThirdAnimProxy(this, valueCallback)
            3 -> FourthAnimProxy(this, valueCallback)
            else -> throw NoWhenBranchMatchedException()
        }

        binding.walletView.setOnClickListener {
            // Sends a local broadcast through the application context, so only receivers inside
            // this app get it.
            LocalBroadcastManager.getInstance(BaseApplication.baseAppComponent.application)
                .sendBroadcast(Intent(CrashUtils.xorDecodeString(byteArrayOf(), 230)))
        }
        // Each new page state builds a new adapter from its spans and sets it on the record list,
        // so the list always shows the latest spans.
        viewModel.pageState.observe(this@LotteryFragment, Observer {
            binding.headerBar.degreeView.setAutoNum(it.maxAge)
            binding.headerBar.degreeView.setAutoLottery(it.enabled)
            prizeList = it.spans
            adapter = LotteryRecordAdapter(it.spans)
            // Horizontal with span count 3, so the record items are laid out in three rows that
            // scroll sideways.
            val layoutManager2 = GridLayoutManager(requireContext(), 3, RecyclerView.HORIZONTAL, false)
            binding.headerBar.recyclerView.layoutManager = layoutManager2
            binding.headerBar.recyclerView.adapter = adapter
            adapter?.apply {
                setOnItemChildClickListener(ActionClickListenerItem(this@LotteryFragment))
            }
        })
        viewModel.pageProgress.observe(this@LotteryFragment, Observer {
            binding.headerBar.degreeView.setAutoNum(it)
        })
        // The pageState observer set adapter, so if item updates come before any page state,
        // adapter is null and only prizeList changes.
        viewModel.pageItems.observe(this@LotteryFragment, Observer {
            prizeList = it
            adapter?.notifyDataSetChanged()
        })
        // The drawn item's weight (15, 25 or 60) chooses the wheel's stop angle; the item is also
        // kept in lotteryResult for later steps.
        viewModel.userState.observe(this@LotteryFragment, Observer {
            logger.error(CrashUtils.xorDecodeString(byteArrayOf(), 132) + it.weight)
            lotteryResult = it
            val result = it.weight
            rotateToPrize(result, binding.headerBar.backButton)
        })
        // Flips the auto flag on the current state in place, then asks the view model to refresh;
        // with no state yet, only the refresh runs.
        binding.headerBar.degreeView.setSwitchListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            viewModel.pageState.value?.apply {
                enabled = isChecked
            }
            viewModel.refresh()
        })
        // throttleFirst lets at most one spin start each second, so repeated taps and the
        // performClick from spinWheel within that second are dropped.
        binding.headerBar.loadingIcon.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribeBy(onNext = {
                if (!UpdateWorkScheduler.enabled) {
                    // Spins are refused while UpdateWorkScheduler.enabled is false.
                    requireContext().showToast(getString(R.string.abm))
                } else {
                    if (binding.headerBar.hintView.visibility == View.VISIBLE) {
                        binding.headerBar.hintView.visibility = View.GONE
                    }
                    with(viewModel) {
                        // With no count posted yet, 30 spins are assumed. For example, 30
                        // remaining gives value 29, and 0 remaining gives -1, which takes the
                        // out-of-spins branch.
                        val remaining = pageProgress.value ?: 30
                        val value = remaining - 1
                        // 剩余次数不足
                        if (value < 0) {
                            // Saves the negative count and posts an error message. No prize is
                            // drawn and no state is saved.
                            KvStore.instance.mmkv.encode(StringDecoder.decode(byteArrayOf(), 123), value)
                            states.postValue(MessageEvent(StringDecoder.decode(byteArrayOf(), 184)))
                        } else {
                            EventLogger.logEvent(StringDecoder.decode(byteArrayOf(), 21))
                            pageProgress.postValue(value)

                            val itemData = userState
                            Objects.requireNonNull(cache)
                            // 按权重随机抽取奖励
                            val weightedList = WeightedList<IntRange>()
                            // The three entries have weights 60, 15 and 25, which add up to 100,
                            // and these same numbers are the keys that rotateToPrize and
                            // selectCount switch on.
                            weightedList.addWithWeight(WeightedList.WeightedItem(IntRange(20, 50)), 60)
                            weightedList.addWithWeight(WeightedList.WeightedItem(IntRange(60, 70)), 15)
                            weightedList.addWithWeight(WeightedList.WeightedItem(IntRange(150, 200)), 25)
                            // Posting the drawn item fires the userState observer, which starts
                            // the wheel rotation.
                            itemData.postValue(weightedList.pick())

                            pageState.value?.apply {
                                maxAge = value
                                // logCount is the number of spins used. For example, totalCount 30
                                // and value 27 give logCount 3, which lands in the first stage.
                                val logCount = totalCount - value
                                val builder = StringBuilder()
                                builder.append(CrashUtils.xorDecodeString(byteArrayOf(), 187)).append(logCount)
                                view.error(builder.append(StringDecoder.decode(byteArrayOf(), 50)).toString())
                                when {
                                    // Spins 0–5 advance span 0, which turns on when it reaches 5.
                                    // Spins 6–15 advance span 1, which turns on at 10. Spins 16–30
                                    // advance span 2, which turns on at 15. From 31 on, nothing
                                    // changes.
                                    logCount < 6 -> {
                                        val span = spans[0]
                                        if (++span.start == 5) {
                                            span.enabled = true
                                        }
                                        pageItems.postValue(spans)
                                    }

                                    logCount < 16 -> {
                                        val span = spans[1]
                                        if (++span.start == 10) {
                                            span.enabled = true
                                        }
                                        pageItems.postValue(spans)
                                    }

                                    logCount < 31 -> {
                                        val span = spans[2]
                                        // Span 2 stops counting at 30, unlike the other two spans,
                                        // which have no cap.
                                        if (spans[2].start < 30) {
                                            spans[2].start++
                                        }
                                        if (span.start == 15) {
                                            span.enabled = true
                                        }
                                        pageItems.postValue(spans)
                                    }
                                }
                            }
                            // Runs after every successful spin, even when logCount is past all
                            // three stages and no span changed.
                            savePage(pageState.value)
                        }
                    }
                }
            })
        // Any change in coin progress animates the back icon and plays the reward sound.
        CoinProgressManager.getInstance().getProgressHolder().observe(this, Observer {
            playSound()
        })
    }

    // 上一次的高亮进度
    private var lastProgress: Float = 0F

    private var valueAnimator: AnimationController? = null

    /**
     * Animates the back icon from the last recorded progress to the current one over one second,
     * then stores the current progress as the next starting point.
     */
    fun playSound() {
        val old = lastProgress
        lastProgress = CoinProgressManager.getInstance().getProgress()
        valueAnimator?.startAnimation(
            binding.backIcon,
            1000L,
            old, lastProgress
        )
        val context = requireContext()
        if (SoundPlayer.player == null) {
            // The player is shared through SoundPlayer and created once from the application
            // context, so it does not hold this fragment's activity. onDestroyView releases it,
            // and the next call creates it again.
            SoundPlayer.player = MediaPlayer.create(context.applicationContext, R.raw.pri)
        }
        SoundPlayer.player?.start()
    }

    fun startFlipAnimation() {
        if (binding.backIcon.visibility != View.VISIBLE) {
            binding.backIcon.visibility = View.VISIBLE
        }
        // Flies 4 items from the back icon to the wallet icon inside the container, and
        // FlyAnimEndCallback runs when the animation ends.
        FlyAnimHelper.startFly(
            binding.container,
            binding.backIcon,
            binding.walletView.binding.iconView,
            4,
            FlyAnimEndCallback(this@LotteryFragment)
        )
    }

    // region 业务

    // 当前奖励结果
    internal var lotteryResult: WeightedList.WeightedItem<IntRange>? = null

    /**
     * Asks the factory for a logger named after this class on every access.
     */
    internal val logger: Logger
        get() = LoggerFactory.getLogger(LotteryFragment::class.java.simpleName)

    internal var currentIndex = 0

    internal val isAutoLottery: Boolean
        get() = viewModel.pageState.value?.enabled!!

    /**
     * 根据奖励类型弹出对应弹窗
     */
    public fun selectCount(integer: Int?, times: Float, totalSpins: Int = 5) {
        // 60 opens the double reward dialog, 15 opens the ad dialog through spinWheel, and 25
        // opens the coin dialog. Any other value, including null, shows nothing.
        when (integer) {
            60 -> getAnimator().showReward(
                DoubleRewardDialog.newInstance(times), parentFragmentManager,
                StringDecoder.decode(byteArrayOf(), 133), BigRewardCallback(this@LotteryFragment)::invoke
            )
            15 -> spinWheel(totalSpins, times)
            25 -> getAnimator().showReward(
                CoinRewardDialog.newInstance(times), parentFragmentManager,
                StringDecoder.decode(byteArrayOf(), 132), RewardCallback(this@LotteryFragment)::invoke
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
        // Each target is the current angle plus several full turns. After the spin, currentAngle
        // keeps only the part past the last full turn, so the next spin starts from where the
        // wheel stopped: 1755 − 4×360 = 315, 1620 − 1440 = 180, and 1710 − 1440 = 270. Any other
        // result does not move the wheel.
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
        val onResult = object : FragmentHolder(this) {
            override fun invoke(index: Int) {
                // An index of -1 from the ad dialog leads to the fallback reward dialog for the
                // same amount, instead of the next spin.
                if (index == -1) {
                    getAnimator().showReward(
                        FallbackRewardDialog.newInstance(requestTarget),
                        parentFragmentManager,
                        StringDecoder.decode(byteArrayOf(), 0),
                        ActionClickListenerCallback(this)::invoke
                    )
                } else {
                    // In auto mode, the next spin starts through a programmatic click, so it goes
                    // through the same throttle and spin-count checks as a tap.
                    if (isAutoLottery) {
                        binding.headerBar.loadingIcon.performClick()
                    }
                    playSound()
                }
            }
        }
        // The dialog controller shows the ad dialog; onResult runs when the dialog reports its
        // result index.
        dialogController.showReward(dialog, fragmentManager, CrashUtils.xorDecodeString(byteArrayOf(), 144), onResult)
    }

    // endregion 业务

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both controllers turns later animateRotation and playSound animation calls into
        // no-ops once the view is gone.
        valueAnimator = null
        rotateAnimator = null
        // Releases the shared player and clears it so that the next playSound creates a new one.
        SoundPlayer.player?.release()
        SoundPlayer.player = null
    }

    override fun onResume() {
        super.onResume()
        // Sets the effect model for this screen every time the fragment comes to the foreground.
        EffectState.setModel(Model.LOTTERY)
    }

    companion object {
        /**
         * A constant with the value 0, on the companion object.
         */
        const val FLAG_NONE = 0
    }
}
