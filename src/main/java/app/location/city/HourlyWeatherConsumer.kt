/*
 * Side-effect step for the hourly forecast stream. It publishes each ForecastResult to the shared
 * hourly cache as Loading. When an area code is present, it saves the cached value in the
 * background under a per-area key.
 */
package app.location.city

import android.annotation.SuppressLint
import app.image.loader.result.Result2
import app.repo.kv.lite.KvStore
import app.weather.entity.forecast.ForecastResult
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * 定义逐小时天气消费者，负责接收天气响应，并自动缓存逐小时天气
 * @property adCode 行政区域码
 */
class HourlyWeatherConsumer<T : Any>(private val adCode: String):Consumer<T> {
    @SuppressLint("CheckResult")
    override fun accept(t: T) {
        // This cast is unchecked, so any other item type throws ClassCastException and fails the
        // stream.
        val result = t as ForecastResult
        WeatherRepository.defaultHourlyCache.setValue(Result2.Loading(result))
        // An empty code skips saving, so no key ends in a bare colon.
        if (adCode.isNotEmpty()){

            val value =  WeatherRepository.defaultHourlyCache.value?.value
            if (value!=null) {
                KvStore.rxDelegate.putObjectAsync(
                    "api:weather:hourly:${adCode}",
                    value
                )
                    .subscribeBy(onSuccess = LocationNoopAction)
            }
        }
    }

}
