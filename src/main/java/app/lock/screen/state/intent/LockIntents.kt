package app.lock.screen.state.intent

import android.content.Intent

/** The extras a lock screen is started with. */
object LockIntents {
    const val EXTRA_SOURCE = "lock_source"

    /** What started the lock screen; empty when the starter did not say. */
    @JvmStatic
    fun getSource(intent: Intent?): String = intent?.getStringExtra(EXTRA_SOURCE) ?: ""
}
