/*
 * Turns ad status events into reward-dialog side effects: invoke forwards to a private extension
 * on the host, where CLOSE calls ForecastSlot.trackSecond and logs an event, SKIP logs another,
 * and all other statuses do nothing.
 */
package app.reward.dialog

import app.ads.storage.ForecastSlot
import app.debug.cache.EventBus
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import lib.crypto.TextDecoder

class AdStatusHandler(
    private val host: RewardDialogFragment
) : (AdStatus) -> Unit {

    override fun invoke(status: AdStatus) {
        with(RewardDialogFragment.Companion) {
            host.handleAdStatus(status)
        }
    }

    private fun RewardDialogFragment.handleAdStatus(status: AdStatus) {
        when (status) {
            AdStatus.CLOSE -> {
                ForecastSlot.trackSecond()
                with(EventBus.AnalyticsTracker) { logEvent(TextDecoder.decode(byteArrayOf(), 146)) }
            }

            AdStatus.SKIP -> with(EventBus.AnalyticsTracker) { logEvent(TextDecoder.decode(byteArrayOf(), 203)) }
            else -> {}
        }
    }
}
