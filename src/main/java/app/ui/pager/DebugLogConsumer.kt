/*
 * Logs one decoded message at info level through the registry's default log each time an Rx stream
 * passes over its Disposable.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 调试日志
 */
object DebugLogConsumer : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        val logger = LogRegistry.getDefaultLog()
        // 解码日志文本
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 252)
        logger.info(bytes)
    }

}
