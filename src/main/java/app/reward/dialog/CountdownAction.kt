/*
 * Updates the countdown text on each tick. For a total of 5, ticks 0 to 3 show 4 to 1, and tick 4
 * clears the text and shows the hint.
 */
package app.reward.dialog

import android.view.View
import app.reward.databinding.CountdownBinding

class CountdownAction(val fragment: CountdownDialogFragment, val total: Long) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        val binding = fragment.binding as CountdownBinding

        binding.countText.text = "${total - tick - 1}"
        if (tick + 1 == total) {
            binding.countText.text = ""
            binding.hintView.visibility = View.VISIBLE
        }
    }
}
