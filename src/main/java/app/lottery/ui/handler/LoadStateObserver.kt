/*
 * Observes animation events for the lottery fragment. A start event logs and increments the
 * fragment's round counter. An end event logs, then either resets the counter and shows an ad, or
 * selects a count from the current lottery result. Ad outcomes go to AdStatusHandler, which can
 * reach the same selectCount path.
 */
package app.lottery.ui.handler

import androidx.lifecycle.Observer
import app.ad.show.AdLoader
import app.animation.transition.AnimationEvent
import app.bank.ui.RewardProgress
import app.crypto.decode.Base64Decoder

class LoadStateObserver<T>(
    val holder: LotteryHolder
) : Observer<T> {

    override fun onChanged(t: T) {
        // Any value that is not an AnimationEvent throws here.
        val event = t as AnimationEvent
        when {
            event.isStart() -> {
                holder.fragment.logger.log(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 117))
                // Start events only increment the counter; the end branch below is the only place
                // it is compared or reset.
                holder.fragment.currentIndex++
            }
            event.isEnd() -> {
                holder.fragment.logger.log(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 125))
                val fragment = holder.fragment
                // Every fifth round goes through the ad loader; AdStatusHandler then shows the result.
                if (fragment.currentIndex == 5) {
                    fragment.currentIndex = 0
                    val callback = AdStatusHandler(this)
                    val adPosition = o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 146)
                    val fm = fragment.childFragmentManager
                    // Ad status values reach AdStatusHandler through AdStatusForwarder, which
                    // casts each one to AdStatus first.
                    AdLoader.instance.showAd(adPosition, fm, AdStatusForwarder(callback)::invoke)
                } else {
                    val result = fragment.lotteryResult
                    if (result != null) {
                        fragment.selectCount(
                            result.weight,
                            RewardProgress.advanceProgress(RewardProgress.ensureConfigured(), false, 1)
                        )
                    }
                }
            }
        }
    }
}
