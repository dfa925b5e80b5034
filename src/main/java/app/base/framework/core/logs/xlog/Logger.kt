package app.base.framework.core.logs.xlog

import android.util.Log

/** The web client's debug log: messages go to Logcat under one tag. */
object Logger {
    private const val TAG = "xlog"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
