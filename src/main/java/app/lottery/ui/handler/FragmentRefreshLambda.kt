/*
 * Requires a numeric argument and ignores its value, then starts the fragment's flip animation and
 * plays its sound.
 */
package app.lottery.ui.handler

import com.mc.cpyr.module_lottery.mvvm.LotteryFragment

class FragmentRefreshLambda(
    val fragment: LotteryFragment
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        (p1 as Number).toInt()
        fragment.startFlipAnimation()
        fragment.playSound()
        return Unit
    }
}
