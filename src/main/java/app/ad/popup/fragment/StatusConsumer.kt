/*
 * Result callback that logs each incoming result, forwards its status to the fragment's subtitle
 * consumer, and recolors the dialog content for one status.
 */
package app.ad.popup.fragment

import app.ad.model.AdResult
import app.binding.layout.DialogAdBinding
import app.boot.tasks.LogRegistry
import app.crypto.decode.StringDecoder
import app.data.resource.ResultCallback
import net.ksandroidtyb.fgfctsspeed.cmx.R

class StatusConsumer<T>(val presenter: AdDialogFragment) : ResultCallback<T> {
    override fun accept(t: T) {
        val result = t as AdResult<*>?
        LogRegistry.getPrimaryLog().info(StringDecoder.decodeBase64Keyed(byteArrayOf(), 88) + result)
        // A null result throws here, after it has already been logged.
        presenter.subtitleConsumer.accept(result!!.status)
        // Matches the status enum's fourth constant (ordinal 3) and changes only the content
        // layout's background.
        if (result.status.ordinal == 3) {
            (presenter.binding as DialogAdBinding).contentLayout.setBackgroundResource(R.color.qqv)
        }
    }
}
