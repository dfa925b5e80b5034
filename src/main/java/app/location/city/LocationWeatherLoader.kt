/*
 * Builds the minutely precipitation source from a cached KV entry. A fresh entry is replayed as an
 * Observable. Otherwise it returns the network request, which is unwrapped and then cached by
 * MinutelyWeatherConsumer.
 */
package app.location.city

import app.repo.kv.lite.KvEntity
import app.weather.entity.forecast.PrecipitationDetail
import app.util.json.JsonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/** 分钟级天气加载器：一分钟内的缓存直接使用，否则按经纬度请求网络 */
class LocationWeatherLoader<T,R>( private val longitude:String,private val latitude: String,private val adCode: String) :Function<Any, Any> {


    override fun apply(p1: Any): Any {

        return  (p1 as KvEntity)
            .takeIf {
                // An entry counts as fresh when its key and text are non-empty and it was written
                // under 60 000 ms ago. For example, an updatedAt 30 s back is reused, while one 90
                // s back falls through to the network.
                !it.key.isNullOrEmpty()&&
                        !it.text.isNullOrEmpty()&&
                        System.currentTimeMillis()-it.updatedAt < 60 * 1000

            }?.let {
                // The cached branch does no IO, so it only sets observeOn. The network branch also
                // subscribes on the IO scheduler.
                Observable.just(JsonUtils.fromJson(p1.text, PrecipitationDetail::class.java))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(ResultPublisher)
                    .doOnError(ContextErrorConsumer)}
                        ?:
            WeatherRepository.api.getMinutelyWeather(
                x = longitude,
                y = latitude)
                .map(ForecastResponseUnwrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(MinutelyWeatherConsumer(adCode))
                .doOnError(ErrorConsumer)
            }
}
