/*
 * Combines the load states of the repository's realtime, hourly and fifteen-day weather caches
 * into one Result2 on a MediatorLiveData. The value passed to onChanged is not read, and each call
 * re-reads all three caches, so one instance can observe every source. Each call overwrites the
 * shared states array, tallies it, and queues a delayed widget refresh through WorkManager while
 * everything is loading.
 */
package app.city.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.component.AppHolder
import app.image.loader.result.Result2
import app.location.city.WeatherRepository
import app.logs.xlog.Logger2
import app.lib.common.util.logging.isLoggable
import com.dn.cxs.dragonking.weather.work.WidgetUpdaterWork
import java.util.concurrent.TimeUnit

class CompositeStateObserver(
    val states: Array<Result2<out Any?>>,
    val output: MediatorLiveData<Any?>
) : Observer<Any?> {

    override fun onChanged(other: Any?) {
        val result = other as Result2<*>?
        val realtime: Result2<out Any?> = WeatherRepository.defaultRealTimeWeatherCache.value
            ?: Result2.Error("real", null)
        val hourly: Result2<out Any?> = WeatherRepository.defaultHourlyCache.value
            ?: Result2.Error("hour", null)
        val days: Result2<out Any?> = WeatherRepository.defaultFifteenDaysCache.value
            ?: Result2.Error("days", null)
        // Slots 0 to 2 are rewritten on every call; any further entries keep old values but are
        // still counted.
        states[0] = realtime
        states[1] = hourly
        states[2] = days

        var awaiting = 0
        var failed = 0
        var success = 0

        states.forEach {
            // Each state counts once, loading before error before success; for example one loading
            // and two errors gives Error with 2, and loading, error and success gives Success(1).
            when {
                it.isLoading -> awaiting += 1
                it.isError -> failed += 1
                it.isSuccess -> success += 1
            }
        }

        if (isLoggable(1)) {
            Logger2.debug("composite state ($awaiting, $failed, $success)")
        }

        // 三个数据都在加载中，就是加载中
        if (awaiting == states.size) {
            output.value = Result2.Loading(awaiting)

            // 3秒后刷新桌面小部件
            val application: Application = AppHolder.app
            val request = OneTimeWorkRequest.Builder(WidgetUpdaterWork::class.java)
                .setInitialDelay(3L, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .addTag("upt:widget")
                .build()
            WorkManager.getInstance(application)
                .enqueueUniqueWork("upt:widget", ExistingWorkPolicy.REPLACE, request)
            Logger2.getLogger("upt:widget").debug("enqueued widget update [3s]")
        } else if (success > 0) { // 有成功则显示成功
            output.value = Result2.Success(success)
        } else { // 否则就错误了
            output.value = Result2.Error("composite error", failed)
        }
    }
}
