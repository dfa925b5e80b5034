/*
 * Reports an Rx error by logging a decoded message at error level, then printing the throwable's
 * stack trace with a second decoded label.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry
import java.nio.charset.Charset
import io.reactivex.rxjava3.functions.Consumer

/**
 * 错误信息
 */
object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        val registry = LogRegistry
        val logger = registry.getDefaultLog()
        // 解码日志文本
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 78)
        val charset: Charset = Charsets.UTF_8
        logger.error(bytes)
        val stackLogger = registry.getDefaultLog()
        // The stack trace is written under its own label, apart from the message above.
        val stackBytes = CrashUtils.xorDecodeString(byteArrayOf(), 192)
        stackLogger.printErrorStack(t, stackBytes)
    }

}
