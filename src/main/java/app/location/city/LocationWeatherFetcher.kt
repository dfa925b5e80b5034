/*
 * Map step that turns a resolved CityInfo into the fifteen-day forecast request for its
 * coordinates and area code.
 */
package app.location.city

import app.logs.xlog.Logger2
import app.weather.entity.forecast.CityInfo
import io.reactivex.rxjava3.functions.Function

/** 变换数据（城市信息）并请求天气 */
object LocationWeatherFetcher :Function<Any, Any> {

    /**
     * 将定位得到的城市信息转换为15天天气请求，城市为空时抛出异常
     */
    override fun apply(p1: Any): Any {
       val city =  (p1 as CityInfo?) ?: throw  Exception()
        return  city.run {
            Logger2.info("当前定位城市-->${city.name}")
            // Longitude goes first, then latitude, then adCodeAmap.
            WeatherRepository.instance .getFifteenDaysWeather(city.lng, city.lat, city.adCodeAmap)
        }

    }

}
