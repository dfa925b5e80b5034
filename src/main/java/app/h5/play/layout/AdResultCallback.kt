/*
 * Receives banner ad results, logs each one, and forwards two specific status ordinals to the
 * TallaRa bridge as result codes 0 and 1, tagged with this callback's ad id and placement id.
 */
package app.h5.play.layout

import android.widget.FrameLayout
import app.data.resource.ResultCallback
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.tallara.TallaRaActivity

/**
 * Ad result callback that reports ad states through returnAdResult
 */
class AdResultCallback<T>(
    val adId: String,
    val placementId: String,
    val adInfo: TallaRaActivity.TallaRaListener,
    layout: FrameLayout
) : ResultCallback<AdResult<AdRequest>> {

    override fun accept(o: AdResult<AdRequest>) {
        val ad = o
        val logger = adInfo.logger
        // XOR-chained bytes, decoded in place
        val bs = byteArrayOf()
        for (i in 14 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (0x3f xor bs[0].toInt()).toByte()
        logger.info(
            String(bs, Charsets.UTF_8) + ":" + ad
        )
        // Matching by ordinal ties these branches to the enum's declaration order: ordinal 3 sends
        // code 0, ordinal 7 sends code 1, and every other status is only logged.
        when (ad.status.ordinal) {
            3 -> {
                adInfo.tallaRa.returnAdResult(adId, 0, placementId)
            }
            7 -> {
                adInfo.tallaRa.returnAdResult(adId, 1, placementId)
            }
        }
    }
}
