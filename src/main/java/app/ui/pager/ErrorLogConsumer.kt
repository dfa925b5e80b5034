package app.ui.pager

import app.boot.tasks.LogRegistry
import java.nio.charset.Charset
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

/**
 * 错误信息
 */
object ErrorLogConsumer : o00O0oOo_2<Throwable> {

    override fun accept(t: Throwable?) {
        val registry = LogRegistry
        val logger = registry.getDefaultLog()
        // 解码日志文本
        val bytes = byteArrayOf()
        for (index in 24 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (0x4E xor bytes[0].toInt()).toByte()
        val charset: Charset = oOooo0O.oo0OOoOO.OOO0.OOO0
        logger.error(String(bytes, charset))
        val stackLogger = registry.getDefaultLog()
        val stackBytes = byteArrayOf()
        for (index in 14 downTo 1) {
            stackBytes[index] = (stackBytes[index].toInt() xor stackBytes[index - 1].toInt()).toByte()
        }
        stackBytes[0] = (0xC0 xor stackBytes[0].toInt()).toByte()
        stackLogger.printErrorStack(t, String(stackBytes, charset))
    }

}
