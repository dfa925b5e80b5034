/*
 * Side-effect step for the minutely stream. It stores each PrecipitationDetail in the real-time
 * cache as Loading and, given an area code, saves that cached value under a minutely key.
 */
package app.location.city

import app.image.loader.result.Result2
import app.repo.kv.lite.KvStore
import app.weather.entity.forecast.PrecipitationDetail
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * 定义分钟级天气消费者，负责接收天气响应，并自动缓存分钟级天气
 * @property adCode 行政区域码
 */
class MinutelyWeatherConsumer<T : Any>(private val adCode: String):Consumer<T> {

    override fun accept(t: T) {
        val result = t as PrecipitationDetail
        WeatherRepository.defaultRealTimeCache.setValue(Result2.Loading(result))
        // Saving is skipped for an empty area code, but the item is still published.
        if (adCode.isNotEmpty()){
            val value =  WeatherRepository.defaultRealTimeCache.value?.value
            if (value!=null) {
                KvStore.rxDelegate.putObjectAsync("api:weather:minutely:$adCode", value)
                    .subscribeBy(onSuccess = ItemMapper)
            }
        }
    }

}
