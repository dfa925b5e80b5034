package app.lottery.ui.handler

import com.mc.cpyr.module_lottery.mvvm.LotteryFragment

class LotteryReloadLambda(
    val holder: FragmentHolder
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        (p1 as Number).toInt()
        LotteryFragment.startFlipAnimation(holder.fragment)
        LotteryFragment.playSound(holder.fragment)
        return Unit
    }
}
