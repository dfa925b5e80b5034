/*
 * Calls SessionManager.update with true, then shows decoded toast text through the owning view
 * state's application.
 */
package app.props.console

import app.config.online.SessionManager
import app.crypto.decode.Base64Decoder
import app.weather.ui.showToast

class UpdateSuspendAction(
    private val owner: ConsoleViewState
) {
    fun invokeSuspend() {
        SessionManager.update(true)
        showToast(owner.application, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 52))
    }
}
