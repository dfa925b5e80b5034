/*
 * Schedules background jobs through WorkManager as unique one-time requests. Each request replaces
 * any pending one under the same unique name. The shared disabled flag stops every method that
 * enqueues SDK work, but the location and weather methods ignore it. The alive check enqueues
 * nothing at first: it looks up the existing alive work asynchronously and enqueues from a
 * listener on an IO-backed executor. The SDK requests get their network constraint and backoff
 * from configureRequest. The weather path blocks while it inspects and prunes earlier work before
 * enqueueing.
 */
package app.work.scheduler

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture
import com.tz.gg.appproxy.wk.AliveStWork
import com.tz.gg.appproxy.wk.AppAliveWork
import com.tz.gg.appproxy.wk.OlCfgUpdateWork
import com.tz.gg.appproxy.wk.SdkConfigDogWork
import com.tz.gg.appproxy.wk.SdkConfigUpdateWork
import com.tz.gg.appproxy.wk.SdkMMCWork
import com.dn.cxs.dragonking.weather.work.CityLocationUpdateWork
import com.dn.cxs.dragonking.weather.work.WeatherUpdaterWork
import app.logs.xlog.Logger2
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.base.component.AppHolder
import app.debug.cache.AppBootstrap
import app.lifecycle3.WrappedExecutor
import com.sdk.text.core.util.StringDecoder
import app.crash.util.o00O0O0o

/**
 * Schedules the SDK's WorkManager tasks as unique one-time work.
 */
object WorkScheduler {

    /**
     * Whether scheduling is disabled.
     */
    @JvmField
    var disabled: Boolean = false

    /** Callers reach the scheduler as WorkScheduler.instance and WorkScheduler.Planner too. */
    @JvmStatic
    val instance: WorkScheduler
        get() = this

    /**
     * Forwards to scheduleAppAlive, so the disabled flag and the REPLACE policy apply the same way
     * here.
     */
    object Planner {
        fun scheduleAppAlive(delaySecs: Long) = WorkScheduler.scheduleAppAlive(delaySecs)
    }

    /**
     * Read again on every access, so AppHolder's component must be initialised before any
     * scheduling method runs.
     */
    private val context: Context
        get() = AppHolder.baseAppComponent.application

    /**
     * Returns the distance between the target second and the current second of the minute,
     * or the target second itself when both are equal.
     *
     * @param targetSecond expected second value
     * @return delay in seconds
     */
    @JvmStatic
    fun secondsUntil(targetSecond: Int): Int {
        // The result is the absolute difference, not the time to the next occurrence: target 30 at
        // second 10 gives 20, target 10 at second 50 gives 40, and target 30 at second 30 gives
        // 30.
        val calendarNow = Calendar.getInstance()
        val currentSecond = calendarNow.get(Calendar.SECOND)
        val delta = abs(targetSecond - currentSecond)
        return if (delta > 0) delta else targetSecond
    }

    /**
     * Formats a calendar as year-month-day hour:minute:second.
     */
    @JvmStatic
    fun formatCalendar(calendar: Calendar): String =
        "${calendar.get(Calendar.YEAR)}-" +
                "${calendar.get(Calendar.MONTH) + 1}-" +
                "${calendar.get(Calendar.DAY_OF_MONTH)} " +
                "${calendar.get(Calendar.HOUR_OF_DAY)}:" +
                "${calendar.get(Calendar.MINUTE)}:" +
                "${calendar.get(Calendar.SECOND)}"

    /**
     * Re-enqueues the alive work once its current run, if any, has finished.
     */
    fun scheduleAliveCheck(delaySeconds: Long) {
        // When disabled, neither the lookup nor the listener is set up.
        if (disabled) return

        // The work-info query returns a future and the listener runs once it completes, so this
        // method returns without waiting on WorkManager.
        val workManager = WorkManager.getInstance(context)
        val workInfo = workManager.getWorkInfosForUniqueWork(AliveStWork.logPrefix)
        workInfo.addListener(
            AliveCheckTask(workInfo, delaySeconds, workManager),
            WrappedExecutor(Schedulers.io())
        )
    }

    /**
     * Runs after the alive-work lookup finishes and decides whether to enqueue a new alive request
     * under the same unique name.
     */
    private class AliveCheckTask(
        private val aliveWork: ListenableFuture<MutableList<WorkInfo>>,
        private val initialDelay: Long,
        private val workManager: WorkManager
    ) : Runnable {
        override fun run() {
            // Counts as running only when the first WorkInfo exists and its state is not finished.
            // A null list, an empty list or a null state makes the comparison false. A failed
            // lookup also gives false, so the new work is still enqueued.
            val isRunning = try {
                aliveWork.get()
                    ?.firstOrNull()
                    ?.state
                    ?.isFinished == false
            } catch (e: Throwable) {
                false
            }

            if (isRunning) {
                // Returning here keeps the REPLACE below from cancelling an alive run that is
                // still active.
                AppBootstrap.instance.logger.error(AliveStWork.logPrefix + o00O0O0o.oOoo0oO0(byteArrayOf(), 183))
                return
            }

            // The alive work runs without constraints
            val builder = OneTimeWorkRequest.Builder(AliveStWork::class.java)
                .configureRequest(initialDelay)
                .setConstraints(Constraints.NONE)

            val oneTimeWorkRequest = builder.build()
            // REPLACE drops any pending alive request, so the newest call's delay wins.
            workManager.enqueueUniqueWork(
                AliveStWork.logPrefix,
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest
            )

            // Logs the delay used for this request.
            AppBootstrap.instance.logger.buildTag(
                StringDecoder.decode(byteArrayOf(), 222) + initialDelay + StringDecoder.decode(byteArrayOf(), 77)
            )
        }
    }

    /**
     * Configures a work request with standard parameters.
     */
    fun OneTimeWorkRequest.Builder.configureRequest(
        delaySecs: Long
    ): OneTimeWorkRequest.Builder {
        // Every SDK request requires a connected network. Linear backoff of 15 seconds spaces
        // retries by 15 seconds times the attempt count, so 15, 30, then 45 seconds.
        var builder = setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        ).setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.SECONDS)

        // A zero or negative delay sets no initial delay, so the work may start as soon as its
        // constraints are met.
        if (delaySecs > 0) {
            builder = builder.setInitialDelay(delaySecs, TimeUnit.SECONDS)
        }
        return builder
    }

    // ---------------------------------------------------------------------
    // Setup individual work requests
    // ---------------------------------------------------------------------

    fun scheduleSdkConfigUpdate(delaySecs: Long) {
        // When disabled, the request is neither built nor logged.
        if (disabled) return
        val working = OneTimeWorkRequest.Builder(SdkConfigUpdateWork::class.java)
            .configureRequest(delaySecs)
            .build()
        // REPLACE under the same name means a second call before the first runs cancels it and
        // restarts the delay.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                SdkConfigUpdateWork.workTag,
                ExistingWorkPolicy.REPLACE,
                working
            )
        // Logs the requested delay through the error channel.
        AppBootstrap.instance.logger
            .error(StringDecoder.decode(byteArrayOf(), 207) + delaySecs + o00O0O0o.oOoo0oO0(byteArrayOf(), 82))
    }

    fun scheduleAppAlive(delaySecs: Long) {
        if (disabled) return
        val workManager = WorkManager.getInstance(context)
        // Shares configureRequest, so app-alive work waits for a network, unlike the alive-check
        // request.
        val working = OneTimeWorkRequest.Builder(AppAliveWork::class.java)
            .configureRequest(delaySecs)
            .build()
        workManager.enqueueUniqueWork(
            AppAliveWork.workName,
            ExistingWorkPolicy.REPLACE,
            working
        )
        AppBootstrap.instance.logger
            .buildTag(o00O0O0o.oOoo0oO0(byteArrayOf(), 251) + delaySecs + o00O0O0o.oOoo0oO0(byteArrayOf(), 168))
    }

    /**
     * Same steps as the other SDK schedulers, but the unique work name comes from a decode call.
     */
    fun scheduleSdkMMC(delaySecs: Long) {
        if (disabled) return
        val workManager = WorkManager.getInstance(context)
        val working = OneTimeWorkRequest.Builder(SdkMMCWork::class.java)
            .configureRequest(delaySecs)
            .build()
        // REPLACE only matches the earlier request if this call yields the same name each time.
        workManager.enqueueUniqueWork(
            o00O0O0o.oOoo0oO0(byteArrayOf(), 171),
            ExistingWorkPolicy.REPLACE,
            working
        )
        AppBootstrap.instance.logger
            .buildTag(StringDecoder.decode(byteArrayOf(), 243) + delaySecs + StringDecoder.decode(byteArrayOf(), 71))
    }

    /**
     * The unique name is OlCfgUpdateWork.logTag, so anything else enqueued under that name is
     * replaced too.
     */
    fun scheduleOlCfgUpdate(delaySecs: Long) {
        if (disabled) return
        val working = OneTimeWorkRequest.Builder(OlCfgUpdateWork::class.java)
            .configureRequest(delaySecs)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                OlCfgUpdateWork.logTag,
                ExistingWorkPolicy.REPLACE,
                working
            )
        AppBootstrap.instance.logger
            .buildTag(StringDecoder.decode(byteArrayOf(), 112) + delaySecs + o00O0O0o.oOoo0oO0(byteArrayOf(), 33))
    }

    /**
     * Uses SdkConfigDogWork.xDocLogTagBasedOnClassName as its unique name.
     */
    fun scheduleSdkConfigDog(delaySecs: Long) {
        if (disabled) return
        val working = OneTimeWorkRequest.Builder(SdkConfigDogWork::class.java)
            .configureRequest(delaySecs)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                SdkConfigDogWork.xDocLogTagBasedOnClassName,
                ExistingWorkPolicy.REPLACE,
                working
            )
        AppBootstrap.instance.logger
            .buildTag(o00O0O0o.oOoo0oO0(byteArrayOf(), 88) + delaySecs + StringDecoder.decode(byteArrayOf(), 210))
    }

    // ---------------------------------------------------------------------
    // Weather work (location and weather updates)
    // ---------------------------------------------------------------------

    // 提取公共的网络类型约束
    private fun createNetworkConstraints(): Constraints {
        // Location and weather requests set their own backoff and delay and take only this network
        // constraint from here.
        return Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }

    /**
     * Needs an explicit context and skips the disabled check, so it schedules even while SDK work
     * is disabled.
     */
    @JvmStatic
    fun enqueueLocationUpdate(context: Context, delayUpdate: Long) {
        val log = Logger2.getLogger("WeatherService:loc")
        log.debug("requestUpdateLocation start:$delayUpdate")
        // Clamps to a 5-second minimum: 0 or 3 become 5, while 120 stays 120.
        val delayUpdate2 = if (delayUpdate < 5L) 5L else delayUpdate//5秒
        // The tag and the unique name are the same string, so tag lookups find this request.
        val locationUpdateWorker = OneTimeWorkRequest.Builder(CityLocationUpdateWork::class.java)
            .setInitialDelay(delayUpdate2, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
            .setConstraints(createNetworkConstraints())
            .addTag("WeatherService:loc")
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork("WeatherService:loc", ExistingWorkPolicy.REPLACE, locationUpdateWorker)
        // Logs the caller's unclamped value with whole minutes, so 3 shows [3s], [0m] and 150
        // shows [150s], [2m].
        log.debug("update location enqueue. [${delayUpdate}s], [${delayUpdate / 60}m]")
    }

    @JvmStatic
    fun enqueueWeatherUpdate(context: Context, delayUpdate: Long) {
        // Same 5-second minimum as the location update.
        val delayUpdate2 = if (delayUpdate < 5L) 5L else delayUpdate
        // Linear backoff of 10000 ms adds 10 seconds per retry attempt.
        val weatherUpdaterWorker = OneTimeWorkRequest.Builder(WeatherUpdaterWork::class.java)
            .setInitialDelay(delayUpdate2, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .setConstraints(createNetworkConstraints())
            .addTag("upt:we")
            .build()

        val workManager = WorkManager.getInstance(context)

        val futures = workManager.getWorkInfosByTag("upt:we")
        // get() blocks the calling thread until WorkManager answers, and a failed lookup throws to
        // the caller.
        val workInfos: List<WorkInfo>? = futures.get()
        if (!workInfos.isNullOrEmpty()) {
            // 遍历 WorkInfo 列表并输出日志
            for (workInfo in workInfos) {
                val logE = Logger2.getLogger("upt:we")
                logE.debug("exist work: ${workInfo.id}, ${workInfo.state}")
            }
            // 在后台线程执行已有任务的清理
            workManager.pruneWork()
        }

        // REPLACE cancels any pending weather request, so the delay counts from this call.
        val enqueue = workManager.enqueueUniqueWork("upt:we", ExistingWorkPolicy.REPLACE, weatherUpdaterWorker)
        val log = Logger2.getLogger("upt:we")
        // Unlike the location log, this prints the clamped delay together with the enqueue
        // operation's current state.
        log.debug("update work enqueue. [${delayUpdate2}s](${enqueue.state.value})")
    }
}
