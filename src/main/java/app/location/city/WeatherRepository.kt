/*
 * Reads and refreshes weather data (realtime, daily and hourly) for one area code, serving a
 * cached JSON copy from KvStore when it is under a minute old and otherwise calling the weather
 * API. Each data kind has a cache lookup, which returns a Maybe turned into an Observable, and a
 * public method that flatMaps that lookup into either a parsed cache hit or a network request.
 * Network results go to a consumer built with the same area code. Parsed and network results are
 * both delivered on the Android main thread.
 */
package app.location.city

import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.repo.kv.lite.KvEntity
import app.repo.kv.lite.KvStore
import app.weather.api.WeatherApi
import app.weather.di.WeatherDayClients
import app.weather.entity.forecast.DailyWeather
import app.weather.entity.forecast.ForecastResult
import app.weather.entity.forecast.RealtimeWeather
import app.weather.entity.forecast.PrecipitationDetail
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.json.JsonUtils
import app.livedata.MutableStateValue

object WeatherRepository {

  /** The repository itself, for callers that ask for its instance. */
  @JvmStatic
  val instance: WeatherRepository get() = this

  /**
   * Read from WeatherDayClients on every access rather than stored, so the client in use is
   * whatever that holder returns at call time.
   */
  val api: WeatherApi
    get() = WeatherDayClients.weatherDayApi

  /**
   * These state holders start as an error result with the message "error" until something else
   * sets them.
   */
  val defaultRealTimeCache = MutableStateValue<Result2<PrecipitationDetail>>(Result2.Error("error", null))
  val defaultFifteenDaysCache = MutableStateValue<Result2<RealtimeWeather>>(Result2.Error("error", null))
  val defaultHourlyCache = MutableStateValue<Result2<ForecastResult>>(Result2.Error("error", null))
  val defaultRealTimeWeatherCache = MutableStateValue<Result2<DailyWeather>>(Result2.Error("error", null))

  /**
   * 实时天气的缓存
   */
  fun getRealTimeCache(
    adCodeAmap: String
  ): Observable<KvEntity> {
    // A missing entry becomes a placeholder built from an empty string, so the stream always emits
    // exactly one item for flatMap to decide on.
    return KvStore.rxDelegate
      .getEntryAsync("api:weather:realtime:" + adCodeAmap)
      .defaultIfEmpty(KvEntity(""))
      .toObservable()
  }


  /**
   * 获取实时天气
   * 先缓存后网络
   */
  fun getRealTimeWeather(
    longitude: String,
    latitude: String,
    adCodeAmap: String
  ): Observable<RealtimeWeather> {

    // That is 60,000 ms. An entry updated 45 s ago (45,000 < 60,000) is served from cache. One
    // updated 61 s ago is stale and goes to the network.
    val cacheExpiredTime = 60 * 1000L
    return getRealTimeCache(
      adCodeAmap
    ).flatMap(
      {
        // fromJson runs inside the flatMap function itself, so a parse failure reaches the
        // subscriber as an error from flatMap.
        if (!it.key.isNullOrEmpty() && !it.text.isNullOrEmpty() && System.currentTimeMillis() - it.updatedAt < cacheExpiredTime) {
          Observable.just(JsonUtils.fromJson(it.text, RealtimeWeather::class.java))
            .observeOn(AndroidSchedulers.mainThread())
            .map { result -> result }
            .doOnNext { }
            .doOnError { error ->
              error.printStackTrace()
            }
        } else {
          realtimeWeatherAPI(longitude, latitude, adCodeAmap)
        }
      }
    )
  }


  /**
   * 获取实时天气API
   */
  private fun realtimeWeatherAPI(
    longitude: String, latitude: String, adCodeAmap: String
  ): Observable<RealtimeWeather> {

    // Coordinates are written to the log on every network fetch.
    Logger2.info(" 获取实时数据--->longitude" + longitude + "---latitude--" + latitude)
    // The request runs on the io scheduler. Because observeOn comes first, the consumer in
    // doOnNext runs on the main thread. The empty doOnError leaves errors to the subscriber.
    return api.getRealtimeWeather(longitude, latitude)
      .map(ResponseUnwrapper2)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(RealtimeWeatherConsumer(adCodeAmap))
      .doOnError { error ->
      }
  }

  /**
   * 缓存获取十五天天气
   */
  private fun getFifteenDaysWeather(
    adCodeAmap: String
  ): Observable<KvEntity> {
    // This private overload has one parameter, so the three-argument public method below resolves
    // to the network-aware version and this one only does the lookup.
    return KvStore.rxDelegate
      .getEntryAsync("api:weather:fifteendays:" + adCodeAmap)
      .defaultIfEmpty(KvEntity(""))
      .toObservable()
  }

  /**
   * 获取十五天天气
   */
  fun getFifteenDaysWeather(longitude: String, latitude: String, adCodeAmap: String): Observable<DailyWeather> {

    val cacheExpiredTime = 60 * 1000L
    return getFifteenDaysWeather(adCodeAmap).flatMap(
      {
        // The same 60-second rule as realtime weather applies; both key and text must be
        // non-empty.
        if (!it.key.isNullOrEmpty() && !it.text.isNullOrEmpty() && System.currentTimeMillis() - it.updatedAt < cacheExpiredTime) {
          Observable.just(JsonUtils.fromJson(it.text, DailyWeather::class.java))
            .observeOn(AndroidSchedulers.mainThread())
            .map { result -> result }
            .doOnNext { }
            .doOnError { error ->
              error.printStackTrace()
            }
        } else {
          // Unlike the other two kinds, the daily network path is built inline and mapped through
          // CityExtractor before reaching its consumer.
          api
            .getDailyWeather(longitude, latitude)
            .map(CityExtractor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DailyForecastConsumer(adCodeAmap))
            .doOnError { error ->
            }
        }
      }
    )
  }


  /**
   * 获取高德缓存
   */
  fun getHourlyCache(
    adCodeAmap: String
  ): Observable<KvEntity> {
    return KvStore.rxDelegate
      .getEntryAsync("api:weather:hourly:" + adCodeAmap)
      .defaultIfEmpty(KvEntity(""))
      .toObservable()
  }

  /**
   * 获取高德天气缓存
   */
  fun getHourlyWeather(
    longitude: String, latitude: String, adCodeAmap: String
  ): Observable<ForecastResult> {

    val cacheExpiredTime = 60 * 1000L

    return getHourlyCache(
      adCodeAmap
    ).flatMap(
      {
        // Cache entries need a non-empty key and text, and must be less than 60,000 ms old by the
        // wall clock.
        if (!it.key.isNullOrEmpty() && !it.text.isNullOrEmpty() && System.currentTimeMillis() - it.updatedAt < cacheExpiredTime) {
          Observable.just(JsonUtils.fromJson(it.text, ForecastResult::class.java))
            .observeOn(AndroidSchedulers.mainThread())
            .map { result -> result }
            .doOnNext { }
            .doOnError { error ->
              error.printStackTrace()
            }
        } else {
          hourlyWeatherAPI(longitude, latitude, adCodeAmap)
        }
      }
    )

  }

  /**
   * 获取高德天气API
   */
  private fun hourlyWeatherAPI(
    longitude: String,
    latitude: String,
    adCodeAmap: String
  ): Observable<ForecastResult> {
    // The fetch mirrors the realtime fetch but maps with ResponseUnwrapper and hands results to
    // HourlyWeatherConsumer.
    return api.getHourlyWeather(longitude, latitude)
      .map(ResponseUnwrapper)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(HourlyWeatherConsumer(adCodeAmap))
      .doOnError { error ->
      }
  }

}
