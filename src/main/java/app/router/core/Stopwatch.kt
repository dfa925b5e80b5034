/*
 * Measures elapsed time on the monotonic elapsedRealtime clock, where zero in startedAt means not
 * started and a positive pausedAt freezes the reading. restartIfExpired builds on elapsedMillis
 * and start to act as a repeating timeout check.
 */
package app.router.core

import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.max

class Stopwatch {
    var startedAt: Long = 0
    var pausedAt: Long = 0

    /**
     * 開始
     *
     * @return 開始時刻(ms)
     */
    fun start(): Long {
        startedAt = SystemClock.elapsedRealtime()
        pausedAt = 0
        return startedAt
    }

    /**
     * 経過時間を取得
     *
     * @return 経過時間(ms)、未開始なら-1
     */
    fun elapsedMillis(): Long {
        if (startedAt == 0L) {
            return -1
        } else {
            val startAt = startedAt
            val endAt = if (pausedAt <= 0) {
                SystemClock.elapsedRealtime()
            } else {
                pausedAt
            }
            // The abs turns start minus end into a positive span: start 1000 and end 1600 give
            // 600.
            val longDiff = startAt - endAt
            return abs(longDiff)
        }
    }

    /**
     * 再開始
     *
     * @param ttl timeout(ms)
     * @return miss timeoutしたとき、経過時間(ms)
     */
    fun restartIfExpired(ttl: Long): Long {
        val elapsedMillis = elapsedMillis()
        // A watch that was never started also restarts. The max turns its -1 into 0, so every
        // restart returns a non-negative value and -1 means still within ttl. For example, ttl 500
        // with 700 elapsed restarts and returns 700.
        if (elapsedMillis == -1L || elapsedMillis > ttl) {
            start()
            return max(elapsedMillis, 0)
        }
        return -1
    }
}
