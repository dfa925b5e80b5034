/*
 * Specializes ApiResult to carry a ForecastWrapper of T, whose hourly field holds the data.
 */
package app.weather.entity.forecast

@Suppress("unused")
class HourlyResult<T> : ApiResult<ForecastWrapper<T>>()
