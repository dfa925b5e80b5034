package ad.reward.adapter

import com.vellafen.api.biz.ad.entity.ad.AdStatus
import java.util.concurrent.atomic.AtomicBoolean

abstract class AdStatusCallback : TimeoutCallback() {
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    val startTime = System.currentTimeMillis()

    val isConsumed = AtomicBoolean(false)
    val isShowed = AtomicBoolean(false)
    val isClicked = AtomicBoolean(false)
    val isClosed = AtomicBoolean(false)
    var isFailed = AtomicBoolean(false)
    var isExpired = AtomicBoolean(false)

    var isRewarded = AtomicBoolean(false)
    var isDismissed = AtomicBoolean(false)
    var isCallback = AtomicBoolean(false)

    fun postCallback(
        adStatus: AdStatus,
        errorMsg: String = ""
    ) {
        val task = AdStatusHandler(
            status = adStatus,
            callback = this,
            errorMessage = errorMsg
        )

        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            task.accept(true)
        } else {
            val r = StatusTaskRunnable(task)
            mainHandler.post(r)
        }
    }

    open fun onStatusUpdate(adStatus: AdStatus, errorMsg: String) {

    }

    /**
     * 创建至今经过的毫秒数
     */
    fun elapsedMillis(): Long {
        return System.currentTimeMillis() - startTime
    }
}
