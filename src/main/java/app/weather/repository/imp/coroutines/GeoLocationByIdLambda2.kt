/*
 * Emits one fixed error result with a null value into the supplied flow collector, taking no other
 * input.
 */
package app.weather.repository.imp.coroutines

import app.image.loader.result.Result2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按 ID 获取地理位置的错误回调
 */
 suspend fun GeoLocationByIdLambda2(collector: FlowCollector<Result2<*>>) {
    collector.emit(
        Result2.Error(
            "数据异常,稍后再试", value = null
        )
    )
}
