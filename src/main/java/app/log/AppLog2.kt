/*
 * Writes tagged messages at info level through one shared named logger, joined by a space.
 */
package app.log

import app.crash.util.CrashUtils
import app.logs.xlog.Logger2

object AppLog2 {
    val logger: Logger2.NamedLogger = Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 79))

    @JvmStatic
    fun logMessage(tag: String, message: String) {
        logger.info("$tag $message")
    }
}
