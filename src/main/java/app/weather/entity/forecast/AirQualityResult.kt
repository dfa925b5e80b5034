/*
 * Binds ApiResult to a RealtimeSeries of T, so callers get one concrete generic result type.
 */
package app.weather.entity.forecast

@Suppress("unused")
class AirQualityResult<T> : ApiResult<RealtimeSeries<T>>()
