/*
 * Background work that fetches the device's city location, compares it by adCodeAmap with the city
 * held before the fetch, and hands a changed city to CityLocationManager on the main thread. The
 * work completes as soon as a location arrives and then schedules its own next run for the next
 * half-hour mark, so the chain keeps going. A location error ends the work as failed and schedules
 * no further run.
 */
package com.dn.cxs.dragonking.weather.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.base.component.AppHolder
import app.logs.xlog.Logger2
import app.work.scheduler.WorkScheduler
import app.location.city.CityLocationManager
import app.weather.entity.forecast.CityInfo
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 获取并更新城市位置
 */
class CityLocationUpdateWork(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    override fun startWork(): ListenableFuture<Result> {
        Logger2.getLogger("WeatherService:loc").info("will begin updating location work")
        // The string returned at the end of this block only labels the future for debugging; the
        // work's result comes from the completer.
        return CallbackToFutureAdapter.getFuture { completer ->
            val instance = CityLocationManager
            // current city before updating
            val current: CityInfo? = instance.currentCityLive.getValue()?.let {
                // The previous city is kept only while the live value reports isLoading; otherwise
                // current is null and any fetched city counts as changed.
                if (it.isLoading) {
                    return@let it.value
                } else {
                    null
                }
            }
            // Each location emitted on the IO scheduler completes the future, but only the first
            // set on a completer takes effect.
            instance.getLocation(AppHolder.baseAppComponent.application)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { new ->
                        if (new.adCodeAmap != current?.adCodeAmap) {
                            completer.set(Result.Success())
                            // The city is stored from the main dispatcher after the future has
                            // already been completed.
                            GlobalScope.launch(context = Dispatchers.Main) {
                                cityChanged(new)
                            }
                            Logger2.getLogger("WeatherService:loc")
                                .info("city changed. [$current] -> [$new]")
                        } else {
                            completer.set(Result.Success())
                            // After either branch, the next run is delayed to the next half-hour
                            // mark: at minute 10 it waits 20×60, at minute 45 it waits 15×60, and
                            // at minute 30 a full 30×60.
                            Logger2.getLogger("WeatherService:loc").info("same city")
                        }
                        // update
                        val min: Int = Calendar.getInstance().get(Calendar.MINUTE)
                        val i = 30 - min
                        WorkScheduler.enqueueLocationUpdate(
                            applicationContext, (if (i <= 0) i + 30 else i).toLong() * 60
                        )
                    }, onError = {
                        completer.set(Result.Failure())
                    }
                )
            "WeatherService:loc"
        }
    }

    private fun cityChanged(value: CityInfo) {
        CityLocationManager.setCurrentCity(value)
    }
}
