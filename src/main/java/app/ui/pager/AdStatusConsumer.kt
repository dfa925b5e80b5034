/*
 * Reacts to an ad status by forwarding a decoded message to the list fragment's view model. One
 * status reports success. Another clears the hosting activity's flag and then reports an error.
 * All other statuses are ignored.
 */
package app.ui.pager

import app.crypto.decode.StringDecoder
import app.data.resource.ResultCallback
import app.kots.KotsState
import com.vellafen.api.biz.ad.entity.ad.AdStatus

class AdStatusConsumer(private val fragment: ListFragment) : ResultCallback<AdStatus> {
    override fun accept(adStatus: AdStatus) {
        if (adStatus == null) {
            return
        }
        // dispatch on the AdStatus constant's ordinal
        when (adStatus.ordinal) {
            // Ordinal 3 selects the success path, so the match depends on the declaration order of
            // AdStatus; reordering its constants changes which branch runs.
            3 -> {
                fragment.viewModel.onSuccess(
                    StringDecoder.decodeBase64Keyed(byteArrayOf(), 96)
                )
            }

            4 -> {
                val activity = fragment.activity
                // The flag is reset only when the hosting activity implements KotsState, but the
                // error is reported in either case.
                if (activity is KotsState) {
                    activity.setKots(false)
                }
                fragment.viewModel.onError(
                    StringDecoder.decodeBase64Keyed(byteArrayOf(), 110)
                )
            }

            else -> {}
        }
    }
}
