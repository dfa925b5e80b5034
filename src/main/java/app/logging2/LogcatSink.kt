/*
 * Provides one lazily created LogSink that forwards each line to the sink held in its Box value,
 * unless logging is turned off.
 */
package app.logging2

import app.core.value.Box
import app.crash.util.CrashUtils

class LogcatSink : Box<LogSink>(), LogSink {
    var enabled = true

    override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        // Drops every line while disabled, and a null value drops it too.
        if (!enabled) return
        value?.log(priority, tag, message, throwable)
    }

    companion object {
        private val lazyInstance = lazy { LogcatSink() }
        val instance: LogcatSink
            get() = lazyInstance.value

        init {
            // Decoded once at class load; the result is not kept.
            CrashUtils.xorDecodeString(byteArrayOf(), 28)
        }
    }
}
