/*
 * Runs as a WorkManager job that completes successfully at once outside 05:00–12:59 local time, or
 * when the timestamp stored under the preference key falls on today's day of year. Otherwise it
 * reads three weather caches and succeeds only if all three hold a value reporting isLoading,
 * failing otherwise. The processed flag keeps the cache check from running after an early
 * completion.
 */
package com.dn.cxs.dragonking.weather.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.logs.xlog.Logger2
import com.core.base.lib.storage.prefs.GoodSPreference
import app.location.city.WeatherRepository as WeatherCache
import com.google.common.util.concurrent.ListenableFuture
import app.work.scheduler.WorkScheduler
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewDayAlertWork(
    appContext: Context, workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams) {

    /**
     * Returns the future immediately; the result arrives later through completer, which is set
     * exactly once on each path below.
     */
    override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture<Result> { completer ->
            GlobalScope.launch {
                val nowTime = Calendar.getInstance()
                val nowHour = nowTime[Calendar.HOUR_OF_DAY]
                val nowMinute = nowTime[Calendar.MINUTE]
                val key = "upt:newDay"
                var processed = false
                // The range is inclusive in whole hours, so 12:59 still qualifies while 13:00 or
                // 04:59 take the else branch.
                if (nowHour in 5..12) {
                    // 判断是否今天显示过这个通知
                    val shownDate = GoodSPreference.instance.getLong(
                        key, 0L
                    )
                    val shownTime = Calendar.getInstance()
                    shownTime.timeInMillis =
                        shownDate
                    // The stored value defaults to 0L, which fails the > 1000 test, so an absent
                    // timestamp never counts as shown today.
                    if (shownDate > 1000 && shownTime[Calendar.DAY_OF_YEAR] == nowTime[Calendar.DAY_OF_YEAR]) {
                        completer.set(Result.success())
                        Logger2.getLogger(key)
                            .debug("already shown at.[" + WorkScheduler.formatCalendar(shownTime) + "]")
                        processed = true
                    }
                } else {
                    completer.set(Result.success())
                    Logger2.getLogger(key)
                        .debug("not at right time.[$nowHour:$nowMinute]")
                    processed = true
                }
                if (!processed) {
                    val realResult =
                        WeatherCache.defaultFifteenDaysCache.value
                    val forecastResult =
                        WeatherCache.defaultRealTimeWeatherCache.value
                    val dailyResult =
                        WeatherCache.defaultHourlyCache.value
                    // All three values must be non-null and isLoading; one null or non-loading
                    // value sends the run to Result.failure().
                    if (realResult != null && realResult.isLoading && forecastResult != null && forecastResult.isLoading && dailyResult != null && dailyResult.isLoading) {
                        // Passes through the main dispatcher before completing
                        withContext(Dispatchers.Main) {
                        }
                        completer.set(Result.success())
                        Logger2.getLogger(key).debug("new day show")
                    } else {
                        completer.set(Result.failure())
                        Logger2.getLogger(key).warn("new day no validate")
                    }
                }
            }
        }
}
