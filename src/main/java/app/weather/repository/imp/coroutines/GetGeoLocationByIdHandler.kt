/*
 * Turns any failure caught in the geocode-by-adcode flow into one Error result emitted to the same
 * collector. The stack trace is printed and the message logged first.
 */
package app.weather.repository.imp.coroutines

import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.storage2.NetworkUtils2
import kotlinx.coroutines.flow.FlowCollector

object GetGeoLocationByIdHandler {

    suspend operator fun invoke(collector: FlowCollector<Result2<Any>>, cause: Throwable) {
        cause.printStackTrace()
        Logger2.info("commonBlock" + cause.message)
        // Network availability only picks which fixed message to send. Both errors carry null.
        if (NetworkUtils2.isNetworkAvailable()) {
            collector.emit(Result2.Error("数据异常,稍后再试", null))
        } else {
            collector.emit(Result2.Error("无网络连接,请检查网络", null))
        }
    }

}
