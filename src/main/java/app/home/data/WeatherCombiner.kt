/*
 * Merges three weather responses into one display object as an RxJava Function3. A single parser
 * reads the realtime, hourly and daily data in that order. The realtime result is then returned
 * with the first daily item's low and high temperatures copied onto it.
 */
package app.home.data

import app.weather.ForecastParser
import app.weather.WeatherDisplayWrap
import app.weather.entity.forecast.DailyWeather
import app.weather.entity.forecast.ForecastResult
import app.weather.entity.forecast.RealtimeWeather
import io.reactivex.rxjava3.functions.Function3

/**
 * 综合实时天气数据、预报数据和未来15天天气数据
 */
object WeatherCombiner : Function3<
        RealtimeWeather,  // 实时天气
        ForecastResult,   // 逐小时预报
        DailyWeather,     // 未来15天
        WeatherDisplayWrap // 返回综合后的天气数据
        > {
    override fun apply(
        realTimeWeatherData: RealtimeWeather,
        hourlyWeatherData: ForecastResult,
        fifteenDaysWeatherData: DailyWeather
    ): WeatherDisplayWrap {

        // 创建解析器并解析各个数据源
        val parser = ForecastParser()
        val realTimeWeather = parser.parseNow(realTimeWeatherData)
        parser.parseHourly(hourlyWeatherData)
        val fiftenDaysWeather = parser.parseDaily(fifteenDaysWeatherData)

        // 取15天预报中的第一天
        val regionWeather = fiftenDaysWeather.items?.takeIf { it.isNotEmpty() }?.first()

        // 用第一天的温度范围填充实时天气
        realTimeWeather.apply {
            // If the daily items are null or empty, regionWeather is null and the temperature
            // range stays as parseNow produced it.
            regionWeather?.let {
                temperatureLow = it.temperatureLow
                temperatureHigh = it.temperatureHigh
            }
        }

        // This is the same object parseNow returned, changed in place.
        return realTimeWeather
    }
}
