/*
 * Runnable that reads the dialog's gold at run time and sets it on the compact card of its
 * CountdownTextBinding.
 */
package app.reward.dialog

import app.ui.binding.generated.CountdownTextBinding

class RewardGoldUpdater(
    private val model: RewardDialog
) : Runnable {

    override fun run() {
        val rewardNum = model.gold
        val textView = (model.binding as CountdownTextBinding).compactCard
        textView.setGoldNum(rewardNum)
        return
    }
}
