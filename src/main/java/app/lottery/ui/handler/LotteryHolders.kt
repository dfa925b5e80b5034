package app.lottery.ui.handler

import app.animation.transition.AnimationEvent
import androidx.lifecycle.MutableLiveData
import com.mc.cpyr.module_lottery.mvvm.LotteryFragment

/** The lottery page's wheel-rotation callback: observes its animation state through [LoadStateObserver]. */
abstract class LotteryHolder(val fragment: LotteryFragment) : (MutableLiveData<AnimationEvent>) -> Unit

/** The lottery page's progress-value callback: observes its animation state through [WalletGoldObserver]. */
abstract class BindingHolder(val fragment: LotteryFragment) : (MutableLiveData<AnimationEvent>) -> Unit

/** The lottery page's result callback of the reward-ad dialog; [LotteryReloadLambda] reaches the page through it. */
abstract class FragmentHolder(val fragment: LotteryFragment) : (Int) -> Unit
