/*
 * Logs each first-ad result, forwards its status to titleConsumer, and finishes the activity on
 * ordinals 4, 6 or 7.
 */
package app.ad.popup.fragment

import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.boot.tasks.LogRegistry
import app.crypto.decode.StringDecoder.Base64Decoder
import app.data.resource.ResultCallback

class FragmentStatusConsumer(val fragment: AdDialogFragment) : ResultCallback<AdResult<AdRequest>> {
    override fun accept(t: AdResult<AdRequest>) {
        val prefix = Base64Decoder.decode(byteArrayOf(), 56)
        // Each byte is XORed with the one before it, the first with a fixed key
        LogRegistry.getPrimaryLog().info(prefix + app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 242) + ':' + t)
        // Forwarding happens before the finish check, so with the factory's consumer, ordinal 4
        // broadcasts its events before the activity finishes.
        fragment.titleConsumer.accept(t.status)

        when (t.status.ordinal) {
            4, 6, 7 -> {
                AdDialogFragment.finishActivity(fragment)
            }

            else -> Unit
        }
    }
}
