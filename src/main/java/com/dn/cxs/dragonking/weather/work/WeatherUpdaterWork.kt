/*
 * Runs a WorkManager job that refreshes weather for the current city and then schedules itself
 * again. startWork reads the city from CityLocationManager. It then zips the real-time, hourly and
 * fifteen-day requests from WeatherRepository through WeatherCombiner on the io scheduler, and
 * completes the future through the CallbackToFutureAdapter completer. On a combined result it
 * reports success, enqueues the next run under the unique name "upt:we" with an hour-based delay
 * plus jitter, and enqueues DirectUpdateNotificationWork under "upt:notify". A missing city or any
 * request error yields Result.retry() and schedules nothing.
 */
package com.dn.cxs.dragonking.weather.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.home.data.WeatherCombiner
import app.location.city.WeatherRepository
import app.location.city.CityLocationManager
import app.base.component.AppHolder
import app.logs.xlog.Logger2

class WeatherUpdaterWork constructor(context: Context, workerParams: WorkerParameters) :
    ListenableWorker(context, workerParams) {

    override fun startWork(): ListenableFuture<Result> {
        Logger2.getLogger("upt:we").info("start work")
        return CallbackToFutureAdapter.getFuture { completer ->
            val info = CityLocationManager.currentCityInfoLive.value?.takeIf {
                it.isLoading
            }?.value
            if (info == null) {
                // Retry lets WorkManager run this job again under its backoff; the empty string
                // returned is only the future's debug label.
                completer.set(Result.retry())
                Logger2.getLogger("upt:we").warn("city no found. should retry late")
                return@getFuture ""
            }
            val lng = info.lng
            val lat = info.lat
            val adCode = info.adCodeAmap
            val repo = WeatherRepository
            // zip emits only after each of the three requests has emitted, pairing one item from
            // each; an error from any of them goes to onError.
            val combiner = Observable.zip(
                repo.getRealTimeWeather(lng, lat, adCode),
                repo.getHourlyWeather(lng, lat, adCode),
                repo.getFifteenDaysWeather(lng, lat, adCode),
                WeatherCombiner
            ).subscribeOn(Schedulers.io())
            combiner.subscribeBy(
                onNext = {
                    val logger = Logger2.getLogger("upt:we")
                    logger.info("weather auto updated.")
                    logger.info(it.toString())
                    completer.set(Result.success())

                    //执行下一次延迟任务
                    val data = Calendar.getInstance()
                    val hour = data[Calendar.HOUR_OF_DAY]
                    val minute = data[Calendar.MINUTE]
                    var nextDelayValue = 0L
                    var cond = 0
                    if (hour in 6..8) {
                        //早
                        cond = 1
                        // Morning, 6 to 8: 17 minutes, that is 1020 seconds.
                        nextDelayValue = 60.toLong() * 17
                    } else if (hour in 9..18) {
                        //中
                        cond = 2
                        nextDelayValue = TimeUnit.HOURS.toSeconds(1)
                    } else if (hour in 19..24) {
                        //晚
                        cond = 3
                        nextDelayValue = TimeUnit.HOURS.toSeconds(2)
                    } else if (hour in 0..5) {
                        //凌晨
                        cond = 4
                        // Before 6:00 the delay runs to the top of the next hour plus the whole
                        // hours left before 6; at 3:20 that is (60 - 20) * 60 + (6 - 3 - 1) * 3600
                        // = 9600 seconds, landing at 6:00.
                        nextDelayValue = (60.toLong() - minute) * 60 + (6 - hour - 1) * 3600
                    }
                    val ifDeviation = (Math.random() * 59).roundToInt()
                    val delSetLong = ifDeviation + nextDelayValue

                    Logger2.getLogger("upt:we")
                        .debug(
                            "perform next delay: $hour:$minute (cond: $cond) -> [$nextDelayValue" +
                                    "s]+($ifDeviation" + "s)=${delSetLong}s"
                        )

                    // schedule the next weather update after the computed delay
                    GlobalScope.launch {
                        val nextWork = OneTimeWorkRequest.Builder(WeatherUpdaterWork::class.java)
                            .setInitialDelay(delSetLong, TimeUnit.SECONDS)
                            .build()
                        // REPLACE under "upt:we" keeps a single pending weather run, dropping any
                        // earlier one queued under that name.
                        WorkManager.getInstance(AppHolder.baseAppComponent.application)
                            .enqueueUniqueWork("upt:we", ExistingWorkPolicy.REPLACE, nextWork)
                    }

                    val inWorkBuilder =
                        OneTimeWorkRequest.Builder(DirectUpdateNotificationWork::class.java).apply {
                            // The notification work starts about a second later and, if it returns
                            // retry, backs off linearly from 15 seconds.
                            setInitialDelay(1, TimeUnit.SECONDS)
                            setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                15,
                                TimeUnit.SECONDS
                            )
                        }
                    val workRequest = inWorkBuilder.build()
                    val wm = WorkManager.getInstance(AppHolder.baseAppComponent.application)
                    wm.enqueueUniqueWork(
                        "upt:notify",
                        ExistingWorkPolicy.REPLACE,
                        workRequest
                    )
                    Logger2.getLogger("upt:notify")
                        .debug("enqueue update notification work. [1s]")
                },
                onError = {
                    completer.set(Result.retry())
                    Logger2.getLogger("upt:we").warn("update weather error. ${it.message}")
                }
            )
            // The Observable returned is only the future's debug label; the result arrives through
            // the completer in the subscriber.
            combiner
        }
    }
}
