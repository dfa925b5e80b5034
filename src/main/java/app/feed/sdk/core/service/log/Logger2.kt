/*
 * Writes feed SDK debug messages and their throwable to Android's log.
 */
package app.feed.sdk.core.service.log

import android.util.Log

/**
 * The feed SDK's log.
 */
object Logger2 {
    @JvmStatic
    fun logDebug(tag: String, message: String, error: Throwable?) {
        Log.d(tag, message, error)
    }
}
