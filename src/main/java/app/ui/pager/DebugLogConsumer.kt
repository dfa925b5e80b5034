package app.ui.pager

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
        val bytes = byteArrayOf()
        for (index in 26 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (0xFC xor bytes[0].toInt()).toByte()
        logger.info(String(bytes, oOooo0O.oo0OOoOO.OOO0.OOO0))
    }

}
