/*
 * Implements a time check used while offline. With no active network and a count of zero or less,
 * it compares the given time with a cached offset. A gap at or above the remote threshold starts
 * the offline activation coroutine on the IO dispatcher and accepts the time. A smaller gap
 * rejects the time. With a network or a positive count, the time is always accepted.
 */
package app.atwork

import cipher.text.ByteTextDecoder
import com.app.client.core.PremiumManager
import app.guard.restart.NetworkChecker
import com.app.client.core.guard.config.remote.RemoteConfig
import app.timesync.TimeValidator
import app.timesync.CachedOffset
import app.logs.xlog.Logger2
import com.strings.codec.xor.impl.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 时间校验门控：无网络且计数不大于 0 时，按与缓存值的偏差决定是否启动离线激活
 */
class AtWorkGate : TimeValidator {
    override fun isValid(timeMs: Long): Boolean {
        return if (!NetworkChecker.hasActiveNetwork() && PremiumManager.getPremium().countKey <= 0) {
            // 配置值以秒为单位，换算成毫秒
            val threshold = RemoteConfig.getConfig().refreshConfig() * 1000
            // For example, a configured 300 gives a threshold of 300000 ms, so a time 400000 ms
            // from the cached value launches activation and returns true.
            val diff = Math.abs(
                timeMs - CachedOffset.cachedOffset
            )
            Logger2.infoTagged(AtWorkConfig.logTag, StringDecoder.decode(byteArrayOf(), 128) + diff + ByteTextDecoder.decode(byteArrayOf(), 111) + threshold + "]")
            if (diff >= threshold) {
                Logger2.infoTagged(AtWorkConfig.logTag, StringDecoder.decode(byteArrayOf(), 1))
                // The launch is not awaited, so true is returned before activation finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    atWorkCoroutine()
                }
                true
            } else {
                false
            }
        } else {
            Logger2.infoTagged(AtWorkConfig.logTag, StringDecoder.decode(byteArrayOf(), 27))
            true
        }
    }
}
