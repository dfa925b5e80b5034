/*
 * Close-button handler for the money-task dialog: it logs one event, then calls plain dismiss and
 * emits no result.
 */
package app.dialog.reward

import android.view.View
import app.crypto.decode.StringDecoder
import app.debug.cache.EventBus
import com.mc.cpyr.lib_common.dialog.vest.MoneyTaskDialog

class MoneyTaskCloseListener(
    @JvmField val dialog: MoneyTaskDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.logEvent(StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 129))
        dialog.dismiss()
    }

}
