/*
 * Logs a thrown error, then emits one error result whose message depends on whether the network is
 * currently available.
 */
package app.weather.repository.imp.coroutines

import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.storage2.NetworkUtils2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理 Location 接口错误
 */
 suspend fun LocationBlockLambda2(collector: FlowCollector<Result2<*>>, it: Throwable) {
    it.printStackTrace()
    Logger2.info("commonBlock" + it.message)
    // Offline yields the no-network message instead of the generic data error.
    if (NetworkUtils2.isNetworkAvailable()) {
        collector.emit(
            Result2.Error(
                "数据异常,稍后再试", value = null
            )
        )
    } else {
        collector.emit(
            Result2.Error(
                "无网络连接,请检查网络", value = null
            )
        )
    }
}
