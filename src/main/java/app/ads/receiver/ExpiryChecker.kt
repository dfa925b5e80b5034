package app.ads.receiver

import android.util.Log
import app.crypto.decode.StringDecoder
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

/**
 * 过期检查映射器
 * 用于判断是否需要刷新
 * 根据时间间隔决定
 */
class ExpiryChecker (private val owner: AdRefreshTask) : oO0OOOo<Long, Boolean> {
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
