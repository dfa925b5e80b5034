/*
 * Keeps per-ad state as a set of atomic flags plus its creation time, and delivers status changes
 * to an AdStatusConsumer on the main thread. Timeout handling comes from TimeoutCallback.
 */
package ad.reward.adapter

import com.vellafen.api.biz.ad.entity.ad.AdStatus
import java.util.concurrent.atomic.AtomicBoolean

abstract class AdInstance : TimeoutCallback() {
    /**
     * This handler is bound to the main looper. It carries status delivery onto the main thread
     * when postCallback is called from another thread.
     */
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Captured once at construction. getElapsedTime measures from this point.
     */
    val startTime = System.currentTimeMillis()

    val isConsumed = AtomicBoolean(false)
    @JvmField val isLoaded = AtomicBoolean(false)
    @JvmField val isShown = AtomicBoolean(false)
    @JvmField val isClicked = AtomicBoolean(false)
    @JvmField val isClosed = AtomicBoolean(false)
    @JvmField var isFailed = AtomicBoolean(false)
    @JvmField var isExpired = AtomicBoolean(false)
    @JvmField var isReported = AtomicBoolean(false)

    @JvmField var isRewarded = AtomicBoolean(false)
    @JvmField var isDismissed = AtomicBoolean(false)
    var isCallback = AtomicBoolean(false)

    fun postCallback(
        adStatus: AdStatus,
        errorMsg: String = ""
    ) {
        val task = AdStatusConsumer(adStatus, this, errorMsg)

        // On the main thread the consumer runs synchronously, before postCallback returns. From
        // any other thread it runs later, in main-queue order.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            task.accept(true)
        } else {
            mainHandler.post { task.accept(true) }
        }
    }

    /**
     * Empty by default. Subclasses override it to react to status changes.
     */
    open fun onStatusUpdate(adStatus: AdStatus, errorMsg: String) {

    }

    /**
     * 创建至今经过的毫秒数
     */
    fun getElapsedTime(): Long {
        return System.currentTimeMillis() - startTime
    }
}
