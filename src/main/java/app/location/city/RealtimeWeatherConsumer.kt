/*
 * Side-effect step for the realtime stream. It wraps each RealtimeWeather in Loading on
 * defaultFifteenDaysCache and, when an area code exists, saves the cached value under a realtime
 * key.
 */
package app.location.city

import android.annotation.SuppressLint
import app.image.loader.result.Result2
import app.repo.kv.lite.KvStore
import app.weather.entity.forecast.RealtimeWeather
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * 定义实时天气消费者，负责接收天气响应，并自动缓存实时天气
 * @property adCode 行政区域码
 */
class RealtimeWeatherConsumer<T : Any>(private val adCode: String):Consumer<T> {
    @SuppressLint("CheckResult")
    override fun accept(t: T) {
        val result = t as RealtimeWeather
        WeatherRepository.defaultFifteenDaysCache.setValue(Result2.Loading(result))
        if (adCode.isNotEmpty()){
            // This reads back the value just set; if it is null, nothing is written.
            val value =  WeatherRepository.defaultFifteenDaysCache.value?.value
            if (value!=null) {
                KvStore.rxDelegate.putObjectAsync("api:weather:realtime:$adCode", value)
                    .subscribeBy(onSuccess = LocationIgnoreAction)
            }
        }
    }

}
