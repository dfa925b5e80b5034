/*
 * Action button of the withdraw-cash dialog: it reads the button's text from CashProgressBinding
 * and compares it with a decoded string. It then logs one event and closes the dialog with plain
 * dismiss.
 */
package app.dialog.reward

import android.view.View
import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder
import app.debug.cache.EventBus
import app.ui.binding.generated.CashProgressBinding
import com.mc.cpyr.lib_common.dialog.vest.WithdrawCashDialog

class WithdrawCashActionListener(
    @JvmField val dialog: WithdrawCashDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val expectedText = StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 56)
        // The cast throws ClassCastException if the dialog's binding is not a CashProgressBinding.
        val textMatches = expectedText == (dialog.binding as CashProgressBinding).actionButton.text
        EventBus.logEvent(CrashUtils.xorDecodeString(byteArrayOf(), 159))
        dialog.dismiss()
    }

}
