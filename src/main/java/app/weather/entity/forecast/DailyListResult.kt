/*
 * Specializes ApiResult so that its payload is a DailyEntry of T.
 */
package app.weather.entity.forecast

@Suppress("unused")
class DailyListResult<T> : ApiResult<DailyEntry<T>>()
