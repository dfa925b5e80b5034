package app.guide.ui

import android.view.View
import app.debug.cache.EventBus
import app.crypto.decode.Base64Decoder

/**
 * Click listener that only logs an event.
 */
object LogClickListener : View.OnClickListener {

    /** The listener itself, as the guide builder asks for it. */
    val instance: LogClickListener
        get() = this

    override fun onClick(clicked: View?) {
        EventBus.logEvent(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 234))
    }
}
