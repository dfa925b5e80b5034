/*
 * Handles a Boolean readiness value by ignoring false. On true, it attaches a UserInfoObserver to
 * SessionManager's session holder at most once per session object, and then registers two
 * lifecycle handlers in ConfigStore.
 */
package app.lifecycle

import app.ad.launch.AdLifecycleListener
import app.ad.launch.AdSessionState
import app.ad.launch.LifecycleHandler
import app.ad.launch.UserInfoObserver
import app.config.online.SessionManager
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.livedata.ValueObserver
import app.ui.page.ConfigStore

internal object ForegroundObserver : ValueObserver<Boolean> {
    override fun onChanged(isReady: Boolean) {
        if (!isReady) return

        // The session is read from sessionStore's current value each time, not cached here.
        val session = AdSessionState.sessionStore.value

        // Subscribe to session updates only once
        if (session.initialized.compareAndSet(false, true)) {
            SessionManager.sessionHolder.observeForever(UserInfoObserver(session))
        }

        // Unlike the session subscription, these registrations run on every true value, each under
        // its own decoded key.
        ConfigStore.instance.register(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 198), LifecycleHandler())
        ConfigStore.instance.register(CrashUtils.xorDecodeString(byteArrayOf(), 96), AdLifecycleListener())
    }
}
