/*
 * Reveals the action button only on the final tick: with total 4, tick 3 makes it visible, while
 * earlier or null ticks change nothing.
 */
package app.reward.dialog

import android.view.View
import app.ui.binding.generated.ActionButtonBinding

class ShowOnFinalTick(val reward:RewardAdDialogFragment,val total:Long): (Long?) -> Unit {
    override fun invoke(tick: Long?) {
        val per = total - 1
        if (tick != null) {
            if (tick==per){
                (reward.binding as ActionButtonBinding).button.visibility = View.VISIBLE
            }
        }
    }
}
