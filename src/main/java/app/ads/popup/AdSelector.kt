/*
 * Picks one popup ad candidate at random, where each candidate's chance is proportional to its
 * weight, by loading all candidates into a weighted picker.
 */
package app.ads.popup

import app.debug.cache.WeightedPicker as WeightedRandom
import app.ads.core.common.online.config.PopupSettings
import com.tz.gg.pipe.AdsException
import guard.strings.TextCipher

object AdSelector {

    @JvmStatic
    fun selectBest(candidates: List<PopupSettings.Candidate>): PopupSettings.Candidate {
        // An empty list fails fast with error code 31.
        if (candidates.isEmpty()) {
            throw AdsException(31, TextCipher.decode(byteArrayOf(), 25))
        }
        val weightedRandom = WeightedRandom<PopupSettings.Candidate>()
        for (ad in candidates) {
            val weight = ad.weight
            weightedRandom.addWithWeight(WeightedRandom.Entry(ad), weight)
        }
        // Any exception thrown while picking is rethrown as error code 32, carrying the original
        // message.
        return try {
            weightedRandom.pickValue() as PopupSettings.Candidate
        } catch (e: Exception) {
            throw AdsException(32, e.message.toString())
        }
    }
}
