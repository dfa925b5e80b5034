/*
 * Responds to a true refresh verdict by lengthening the owner's retry delay and looking up
 * provider 25. If that provider exists, it replaces the owner's coroutine job with a new one that
 * runs refreshCoroutine on the main dispatcher. A false verdict changes nothing.
 */
package app.ads.receiver

import android.util.Log
import app.crypto.decode.StringDecoder
import app.feature.reminder.ProviderRegistry
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.functions.Consumer

// ======== 定时刷新相关 ========
/**
 * 刷新结果观察器
 * 结果为 true 时执行刷新
 */
class RefreshObserver<T>(private val owner: AdRefreshTask) : Consumer<Boolean> {
    override fun accept(result: Boolean) {
        // retryCount goes up by one and the delay becomes count × 3600000 ms, so a count of 2
        // gives 7200000 ms; this happens even when the provider lookup then fails.
        if (result) {
            Log.d(StringDecoder.decode(byteArrayOf(), 244), StringDecoder.decode(byteArrayOf(), 40))
            // 增加重试次数
            owner.retryCount += 1
            // 计算下次刷新间隔（每次增加1小时）
            owner.retryDelayMillis = owner.retryCount.toLong() * 3600000
            val firstLocation = ProviderRegistry.INSTANCE.getProvider(25)
            // 检查 provider 是否存在

            if (firstLocation == null) {
                // A missing provider is only logged, so no job starts and any earlier job is left
                // untouched.
                owner.logger.log(StringDecoder.decode(byteArrayOf(), 131))
            } else {
                Log.d(StringDecoder.decode(byteArrayOf(), 240), StringDecoder.decode(byteArrayOf(), 181) + firstLocation)
                // The previous job is cancelled before its reference is overwritten, otherwise it
                // would keep running with no handle left to stop it.
                owner.adTracker?.cancel()
                owner.adTracker = GlobalScope.launch(
                    Dispatchers.Main,
                    CoroutineStart.DEFAULT,
                ) {
                    // 调用协程中的加载逻辑
                    refreshCoroutine(owner, firstLocation)
                }
            }
        }
    }
}
