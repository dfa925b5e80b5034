/*
 * Supplies the popup target id and threshold from the current session's popup config, reading it
 * again on every call.
 */
package app.ads.popup

import app.config.online.SessionManager

class SessionPopupConfigProvider : PopupConfig.Provider() {
    /**
     * Empty string when there is no session or no popup config.
     */
    override fun targetId(): String {
        return SessionManager.currentSession()?.popupConfig?.targetId ?: ""
    }

    override fun threshold(): Int {
        // Fallback when no popup settings are available.
        return SessionManager.currentSession()?.popupConfig?.threshold ?: 50
    }
}
