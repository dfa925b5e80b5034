package app.logging2

import android.util.Log
import app.crash.util.CrashUtils
import app.storage2.NameProvider
import app.ad.listener.DefaultName

open class LogHelper {
    open var tag: String = CrashUtils.xorDecodeString(byteArrayOf(), 155)

    fun debug(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        LogcatSink.instance.log(Log.DEBUG, NameProvider.name, "${tag},${message}", null)
    }

    fun warn(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        LogcatSink.instance.log(Log.WARN, DefaultName.name, "${tag},${message}", null)
    }

    fun error(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        LogcatSink.instance.log(Log.ERROR, this.tag, "${tag},${message}", null)
    }

    fun info(
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        LogcatSink.instance.log(Log.INFO, this.tag, "${tag},${message}", null)
    }
}
