package app.boot.tasks

import android.content.Intent
import android.os.Bundle
import app.lock.screen.state.intent.LockIntents
import app.secure.strings.text.decode.StringDecoder

/**
 * The host of the lock screen round that the screen going off starts: the round's checks run as the boot
 * tasks, each handed this host; when they let the lock screen show, [reportStatus] starts it.
 */
object PrefsHolder {
    @JvmField
    val instance: PrefsHolder = this

    /** Set once this round's lock screen has been started; a new round clears it. */
    @JvmField
    @Volatile
    var ready = false

    /** Set when the checks let the lock screen show. */
    @JvmField
    @Volatile
    var pendingReport = false

    /** The screen went off: a new round of checks. */
    fun onScreenOff() {
        InitTask(this).run()
    }

    /** Starts the lock screen once for a round whose checks let it show, while the lock screen is switched on. */
    fun reportStatus() {
        if (!pendingReport || ready) return
        pendingReport = false
        ready = true
        val extras = Bundle()
        extras.putString(LockIntents.EXTRA_SOURCE, Intent.ACTION_SCREEN_OFF)
        OnResultConsumer(this, LaunchActivityTask(this, extras)).accept(LockScreenManager.enabled)
    }

    /** The parameters of an event that says why a round stopped. */
    fun buildParams(code: Int): Map<String, String> = mapOf(StringDecoder.decode(byteArrayOf(), 243) to code.toString())

    fun eventParams(code: Int): Map<String, String> = buildParams(code)
}
