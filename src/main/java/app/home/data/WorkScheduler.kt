/*
 * Schedules delayed location-update and weather-update work that needs a connected network and
 * retries with linear backoff, enqueued under unique names with REPLACE so a new call supersedes
 * unfinished work of that name. Weather scheduling first checks for existing "upt:we" work,
 * logging it and handing a cleanup task to an executor before enqueueing.
 */
package app.home.data

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkInfo
import app.logs.xlog.Logger2
import com.dn.cxs.dragonking.weather.work.CityLocationUpdateWork
import com.dn.cxs.dragonking.weather.work.WeatherUpdaterWork
import java.util.concurrent.TimeUnit
import o0OoOO00.o00ooOOo.O0O000O.o0O0oo0o.O000O0
import o0OoOO00.o00ooOOo.O0O000O.oo0O0o0O
import o0OoOO00.o00ooOOo.O0O000O.oooO0o0O
import o0OoOO00.o00ooOOo.oO0OOOo0
import o0OoOO00.o00ooOOo.oO0Oo0Oo

object WorkScheduler {


    // 提取公共的网络类型约束
    private fun createNetworkConstraints(): oO0OOOo0 {
        return oO0OOOo0(oO0OOOo0.OOO0().apply {
            OOO0 = NetworkType.CONNECTED
        })
    }


    @JvmStatic
    fun enqueueLocationUpdate(context: Context, delayUpdate: Long) {
        val log = Logger2.getLogger("WeatherService:loc")
        log.debug("requestUpdateLocation start:$delayUpdate")
        // Floors the delay at 5 seconds: 2 becomes 5, 300 stays 300.
        val delayUpdate2 = if (delayUpdate < 5L) 5L else delayUpdate//5秒
        val networkConstraints = createNetworkConstraints()
        // Delay in seconds, 60-second LINEAR backoff, network constraints and tag
        // "WeatherService:loc", which is also the unique name used below.
        val locationUpdateWorker = oO0Oo0Oo.OOO0(CityLocationUpdateWork::class.java)
            .oo000(delayUpdate2, TimeUnit.SECONDS)
            .oO0OOOo0(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
            .apply { oo0O0o0O.oO0Oo0Oo = networkConstraints }
            .apply { oo000.add("WeatherService:loc") }
            .OOO0()

        oooO0o0O.oO0OOOo0(context).OOO0("WeatherService:loc", ExistingWorkPolicy.REPLACE, locationUpdateWorker)
        // Logs the unclamped input; integer division makes 90 seconds show as 1m.
        log.debug("update location enqueue. [${delayUpdate}s], [${delayUpdate / 60}m]")
    }

    @JvmStatic
    fun enqueueWeatherUpdate(context: Context, delayUpdate: Long) {
        val delayUpdate2 = if (delayUpdate < 5L) 5L else delayUpdate
        val networkConstraints = createNetworkConstraints()
        // Besides WeatherUpdaterWork, differs from the location request only in its 10000 ms
        // backoff and "upt:we" tag.
        val weatherUpdaterWorker = oO0Oo0Oo.OOO0(WeatherUpdaterWork::class.java)
            .oo000(delayUpdate2, TimeUnit.SECONDS)
            .oO0OOOo0(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .apply { oo0O0o0O.oO0Oo0Oo = networkConstraints }
            .apply { oo000.add("upt:we") }
            .OOO0()

        val workManager = oooO0o0O.oO0OOOo0(context)

        // get() waits for the lookup; a null or empty list skips the logging and cleanup.
        val futures = workManager.oo0O0o0O("upt:we")
        val workInfos: List<WorkInfo>? = futures.get()
        if (!workInfos.isNullOrEmpty()) {
            // 遍历 WorkInfo 列表并输出日志
            for (workInfo in workInfos) {
                val logE = Logger2.getLogger("upt:we")
                logE.debug("exist work: ${workInfo.OOO0_4}, ${workInfo.oO0OOOo0}")
            }
            // 在后台线程执行已有任务的清理
            (workManager.oo000 as o0OoOO00.o00ooOOo.O0O000O.o0O0oo0o.oOOO0OO0.oO0OOOo0).OOO0.execute(O000O0(workManager))
        }


        val enqueue = oooO0o0O.oO0OOOo0(context).OOO0("upt:we", ExistingWorkPolicy.REPLACE, weatherUpdaterWorker)
        val log = Logger2.getLogger("upt:we")
        // Unlike the location log, this prints the clamped delay.
        log.debug("update work enqueue. [${delayUpdate2}s](${(enqueue as oo0O0o0O).oo0O0o0O.oo000()})")
    }

}
