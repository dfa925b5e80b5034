package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 调试日志
 */
object DebugLogConsumer : o00O0oOo_2<Disposable> {

    override fun accept(t: Disposable?) {
        val logger = LogRegistry.getDefaultLog()
        // 解码日志文本
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 252)
        logger.info(bytes)
    }

}
