/*
 * On a click of the highlighted target, saves the current time through MmkvStore. It then forwards
 * the click to the guided view and logs an analytics event.
 */
package app.guide.ui

import android.view.View
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import app.feature.settings.ui.store.MmkvStore

class GuideSkipClickListener(private val action: GuideBuilderAction) : View.OnClickListener {

    override fun onClick(v: View) {
        MmkvStore.getInstance().putLong(System.currentTimeMillis())
        action.parent.view.performClick()
        EventBus.instance.logEvent(Base64Decoder.decodeBase64Keyed(
            byteArrayOf(),0x33))
    }
}
