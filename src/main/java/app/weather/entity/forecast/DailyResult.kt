/*
 * Specializes ApiResult so that its payload is a MinutelySeries of T.
 */
package app.weather.entity.forecast

@Suppress("unused")
class DailyResult<T> : ApiResult<MinutelySeries<T>>()
