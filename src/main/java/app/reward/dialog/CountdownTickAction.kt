package app.reward.dialog

import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Shows the remaining seconds on each tick and re-enables the countdown view on the last one.
 */
class CountdownTickAction(
    private val host: GoldRewardFragment,
    private val totalSeconds: Long
) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        host.binding2.tvCd.text = (totalSeconds - tick - 1).toString()
        if (tick == totalSeconds - 1) {
            host.binding2.tvCd.isEnabled = true
            host.binding2.tvCd.text = ""
            host.binding2.tvCd.setBackgroundResource(R.drawable.azu)
        }
    }
}
