/*
 * Combines the three WeatherRepository default caches into one Result2 and posts it to the
 * mediator on each change. Each call writes the cache values into the shared states array, using
 * Result2.Error placeholders for empty caches. It then counts loading, error and success entries,
 * and the counts choose the posted value.
 */
package app.weather.scroll

import app.logs.xlog.Logger2
import app.image.loader.result.Result2
import app.location.city.WeatherRepository
import app.lib.common.util.logging.isLoggable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CompositeStateObserver(
    private val states: Array<Result2<*>>,
    private val callback: MediatorLiveData<Any?>,
) : Observer<Any?> {
    override fun onChanged(state: Any?) {

        val repository = WeatherRepository

        val stateResult = repository.defaultFifteenDaysCache.value ?: Result2.Error("real", null)

        val hourlyWeatherResult = repository.defaultHourlyCache.value ?: Result2.Error("hour", null)

        val daysResult = repository.defaultRealTimeWeatherCache.value ?: Result2.Error("days", null)

        // Only slots 0 to 2 are written, so the array needs at least three entries; any later ones
        // keep old results but are still counted.
        states[0] = stateResult
        states[1] = hourlyWeatherResult
        states[2] = daysResult

        var loadingCount = 0
        var hasError = 0
        var hasSuccess = 0
        for (mState in states) {
            when {
                mState.isLoading -> loadingCount++
                mState.isError -> hasError++
                mState.isSuccess -> hasSuccess++
            }
        }

        if (isLoggable(1)) {
            Logger2.debug(
                ("composite state ("
                    + loadingCount
                    + ", "
                    + hasError
                    + ", "
                    + hasSuccess
                    + ')')
            )
        }

        // All sources still loading: report loading; any success wins over errors
        if (loadingCount == states.size) {
            callback.setValue(Result2.Loading(loadingCount))
        } else {
            // For example, one success and two errors post Success(1), while three errors post an
            // Error carrying 3.
            if (hasSuccess > 0) {
                callback.setValue(Result2.Success(hasSuccess))
            } else {
                callback.setValue(Result2.Error("composite error", hasError))
            }
        }

    }

}
