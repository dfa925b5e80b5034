/*
 * Requires a numeric argument, then runs the held fragment's flip animation and sound.
 */
package app.lottery.ui.handler

class LotteryReloadLambda(
    val holder: FragmentHolder
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        (p1 as Number).toInt()
        holder.fragment.startFlipAnimation()
        holder.fragment.playSound()
        return Unit
    }
}
