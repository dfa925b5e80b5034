/*
 * Updates a countdown label on each tick. With startCount 4, ticks 0 to 3 show 3, 2, 1 and 0, and
 * the final tick clears the text, enables the label and shows the done icon.
 */
package app.reward.dialog

import android.view.View
import app.ui.binding.generated.CountdownTextBinding

class DataBindingBase(val dialog:RewardDialog,val startCount:Long): (Long) -> Unit {
    override fun invoke(tick: Long) {
        val binding = dialog.binding as CountdownTextBinding
        with(binding){
            countdownText.text = (startCount - tick - 1).toString()
            if (tick==startCount-1){
                countdownText.isEnabled = true
                countdownText.text=""
              doneIcon.visibility = View.VISIBLE
            }
        }
    }
}
