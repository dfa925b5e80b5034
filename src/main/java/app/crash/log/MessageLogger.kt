package app.crash.log

import app.logs.xlog.Logger2

/**
 * Logs messages under a tag through the app's logger.
 */
object MessageLogger {
    @JvmStatic
    fun logDebug(tag: String, message: String) = Logger2.debugTagged(tag, message)

    @JvmStatic
    fun logInfo(tag: String, message: String) = Logger2.infoTagged(tag, message)

    @JvmStatic
    fun log(tag: String, message: String) = Logger2.infoTagged(tag, message)
}
