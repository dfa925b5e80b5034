/*
 * Maps a millisecond timestamp to whether it lies more than timeoutMillis whole seconds away from
 * now, and logs both numbers on each check.
 */
package app.boot.tasks

import app.crash.util.CrashUtils
import io.reactivex.rxjava3.functions.Function
import kotlin.math.abs

/**
 * 超时检查器
 */
class TimeoutChecker(@JvmField val timeoutMillis: Long) : Function<Long, Boolean> {
    /**
     * 检测是否超时。计算传入的毫秒时间戳与当前毫秒数之间的秒数差，并与给定的值进行比较，若大于给定的值则返回true，否则返回false
     * @param t 毫秒时间戳
     * @return 是否超时
     */
    override fun apply(t: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // abs counts future timestamps too, and integer division drops the remainder. For example,
        // 90_900 ms apart gives 90, which is not greater than a timeoutMillis of 90.
        val deltaSeconds = abs(currentTime - t) / 1000L
        val log = LogRegistry.getPrimaryLog()
        val bs = byteArrayOf()
        for (i in 11 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (221 xor bs[0].toInt()).toByte()
        log.info("${String(bs, Charsets.UTF_8)}${CrashUtils.decode(byteArrayOf(), 4)}$timeoutMillis${CrashUtils.decode(byteArrayOf(), 142)}$deltaSeconds]")
        return deltaSeconds > timeoutMillis
    }
}
