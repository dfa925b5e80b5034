package app.config.online

import android.util.Log

/**
 * The online config code's log: its fetch steps, results and failures go to Logcat under one tag.
 */
class OnlineConfigLogger private constructor() {
    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun printErrorStack(e: Throwable, message: String) {
        Log.e(TAG, message, e)
    }

    companion object {
        private const val TAG = "OnlineConfig"
        private val INSTANCE = OnlineConfigLogger()

        @JvmStatic
        fun getInstance(): OnlineConfigLogger = INSTANCE
    }
}
