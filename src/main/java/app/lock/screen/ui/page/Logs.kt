/*
 * Hands out one shared PrimaryLog tagged "LockScreen" that writes each level straight to Android's
 * Log.
 */
package app.lock.screen.ui.page

import android.util.Log

/** The lock screen's log. */
object Logs {
    class PrimaryLog(private val tag: String) {
        fun debug(message: String) { Log.d(tag, message) }
        fun info(message: String) { Log.i(tag, message) }
        fun warn(message: String) { Log.w(tag, message) }
        fun error(message: String) { Log.e(tag, message) }
        /**
         * Passes the throwable to Log.e so its stack trace is written too.
         */
        fun exception(e: Throwable, message: String) { Log.e(tag, message, e) }
    }

    private val primary = PrimaryLog("LockScreen")

    @JvmStatic
    fun getPrimaryLog(): PrimaryLog = primary
}
