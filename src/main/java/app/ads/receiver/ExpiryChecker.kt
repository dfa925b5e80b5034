/*
 * Maps each incoming Long, which it ignores, to whether the owner's retry delay has passed since
 * the owner's last load, and logs when it has.
 */
package app.ads.receiver

import android.util.Log
import app.crypto.decode.StringDecoder
import io.reactivex.rxjava3.functions.Function

/**
 * 过期检查映射器
 * 用于判断是否需要刷新
 * 根据时间间隔决定
 */
class ExpiryChecker (private val owner: AdRefreshTask) : Function<Long, Boolean> {
    /**
     * Elapsed time must be strictly greater than retryDelayMillis, so with a 3600000 ms delay
     * exactly one hour elapsed still returns false.
     */
    override fun apply(result: Long): Boolean = run {
        // 检查当前时间与上次加载时间的差值
        val expired = System.currentTimeMillis() - owner.lastLoadTime > owner.retryDelayMillis
        if (expired) {
            Log.d(StringDecoder.decode(byteArrayOf(), 236), StringDecoder.decode(byteArrayOf(), 141))
        }
        // 返回是否过期标识
        expired
    }
}
