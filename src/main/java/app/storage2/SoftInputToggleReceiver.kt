/*
 * Receives the result of a soft-keyboard request and toggles the keyboard through the input method
 * service when the result says it ended up hidden.
 */
package app.storage2

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.inputmethod.InputMethodManager
import app.crypto.decode.Base64Decoder

class SoftInputToggleReceiver(handler: Handler?) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Only the two hidden results lead to a toggle; shown and unchanged-shown results do
        // nothing.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            val imm = AppContextHolder.application.getSystemService(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 94)
            ) as InputMethodManager?
                ?: throw NullPointerException(
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 217)
                )
            // Passes no show or hide flags to the toggle.
            imm.toggleSoftInput(0, 0)
        }
    }
}
