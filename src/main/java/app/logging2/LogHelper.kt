/*
 * Formats log lines as "tag,message" and hands them, with a priority, to the shared LogcatSink
 * instance. Each level picks its own logcat tag: debug uses NameProvider.name, warn uses
 * DefaultName.name, and error and info use the overridable tag property. The companion functions
 * take a helper and call its instance methods, so static callers reach the same paths as instance
 * callers.
 */
package app.logging2

import android.util.Log
import app.crash.util.CrashUtils
import app.storage2.NameProvider
import app.ad.listener.DefaultName

open class LogHelper {
    /**
     * Used as the logcat tag only by error and info, so overriding it changes just those two
     * levels.
     */
    open var tag: String = CrashUtils.xorDecodeString(byteArrayOf(), 155)

    fun debug(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        // Example: debug("Net", "done") sends "Net,done" at Log.DEBUG under NameProvider.name, and
        // any throwable goes to the sink as given.
        LogcatSink.instance.log(Log.DEBUG, NameProvider.name, "${tag},${message}", throwable)
    }

    /** Debug line as the helpers' own callers write it. */
    fun log(tag: String, message: String, throwable: Throwable? = null) = debug(tag, message, throwable)

    fun warn(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        // Warn lines are tagged with DefaultName.name, not with the tag property.
        LogcatSink.instance.log(Log.WARN, DefaultName.name, "${tag},${message}", throwable)
    }

    fun error(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        LogcatSink.instance.log(Log.ERROR, this.tag, "${tag},${message}", throwable)
    }

    fun info(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        LogcatSink.instance.log(Log.INFO, this.tag, "${tag},${message}", throwable)
    }

    /** The same lines written through a given helper, as its callers name them. */
    companion object {
        @JvmStatic @JvmOverloads
        fun log(helper: LogHelper, tag: String, message: String, throwable: Throwable? = null) = helper.debug(tag, message, throwable)

        @JvmStatic @JvmOverloads
        fun debug(helper: LogHelper, tag: String, message: String, throwable: Throwable? = null) = helper.debug(tag, message, throwable)

        @JvmStatic @JvmOverloads
        fun d(helper: LogHelper, tag: String, message: String, throwable: Throwable? = null) = helper.debug(tag, message, throwable)

        @JvmStatic @JvmOverloads
        fun warn(helper: LogHelper, tag: String, message: String, throwable: Throwable? = null) = helper.warn(tag, message, throwable)

        @JvmStatic @JvmOverloads
        fun logInfo(helper: LogHelper, tag: String, message: String, throwable: Throwable? = null) = helper.info(tag, message, throwable)

        @JvmStatic @JvmOverloads
        fun logError(helper: LogHelper, tag: String, message: String, throwable: Throwable? = null) = helper.error(tag, message, throwable)
    }
}
