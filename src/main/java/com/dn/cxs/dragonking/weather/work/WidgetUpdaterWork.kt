/*
 * Refreshes the app's home-screen widgets and reschedules itself as a WorkManager job. startWork
 * hands update to a coroutine on Dispatchers.Default and returns at once, so update sets the
 * result on the completer. Each widget size is looked up through AppWidgetManager, built once by
 * WidgetViewsHelper and pushed to every instance. Its outcome is kept as a count, 0 for none or -1
 * for a failure. Only when both sizes fail does the job retry; otherwise it succeeds and enqueues
 * the next run under "upt:widget".
 */
package com.dn.cxs.dragonking.weather.work

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.weather.provider.WeatherWidgetProvider
import app.weather.provider.WidgetUpdateProvider
import com.app.module.weather.component.widget.WidgetViewsHelper
import app.base.component.AppHolder
import app.work.scheduler.WorkScheduler
import app.logs.xlog.Logger2

/**
 * 更新小部件
 */
class WidgetUpdaterWork constructor(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    private fun update(context: Context, completer: CallbackToFutureAdapter.Completer<Result>): Boolean {
        var inst: Int
        val manager = AppWidgetManager.getInstance(context)
        val ids4x2: IntArray =
            try {
                manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        WidgetUpdateProvider::class.java
                    )
                )
            } catch (e: Exception) {
                // A lookup failure counts as no widgets, giving 0 rather than -1.
                intArrayOf()
            }
        if (ids4x2.isEmpty()) {
            inst = 0
            Logger2.getLogger("upt:we").info("no 4x2 widget found")
        } else {
            // One built view is shared by all 4x2 instances; an exception while building or
            // pushing gives -1 even if some instances were already updated.
            inst = try {
                val views = WidgetViewsHelper().build4x2(context)
                ids4x2.forEach {
                    manager.updateAppWidget(it, views)
                }
                Logger2.getLogger("upt:we")
                    .info("update [${ids4x2.size}] 4x2 widgets")
                ids4x2.size
            } catch (e: Exception) {
                -1
            }
        }

        val manager1 = AppWidgetManager.getInstance(context)
        val ids3x1: IntArray =
            try {
                manager1.getAppWidgetIds(
                    ComponentName(
                        context,
                        WeatherWidgetProvider::class.java
                    )
                )
            } catch (e: Exception) {
                intArrayOf()
            }
        val inst1 =
            if (ids3x1.isEmpty()) {
                Logger2.getLogger("upt:we").info("no 3x1 widget found")
                0
            } else {
                try {
                    // Same scheme for the 3x1 provider: one view for all instances, -1 on any
                    // exception.
                    val views = WidgetViewsHelper().build3x1(context)
                    ids3x1.forEach {
                        manager1.updateAppWidget(it, views)
                    }
                    Logger2.getLogger("upt:we")
                        .info("update [${ids3x1.size}] 3x1 widgets")
                    ids3x1.size
                } catch (e: Exception) {
                    -1
                }
            }

        // A single failure still counts as success: no 4x2 widgets (0) with a failing 3x1 (-1)
        // succeeds and reschedules; only -1 with -1 retries, and then no next run is enqueued.
        if (inst < 0 && inst1 < 0) {
            completer.set(Result.retry())
            return false
        } else {
            completer.set(Result.success())
        }

        val delaySeconds = WorkScheduler.secondsUntil(60)
        val appContext = AppHolder.baseAppComponent.application
        val workRequest = OneTimeWorkRequest.Builder(WidgetUpdaterWork::class.java).apply {
            // A delay of zero or less leaves the request without an initial delay, so it runs as
            // soon as WorkManager allows.
            if (delaySeconds > 0) {
                setInitialDelay(delaySeconds.toLong(), TimeUnit.SECONDS)
            }
            setBackoffCriteria(
                BackoffPolicy.LINEAR,
                OneTimeWorkRequest.MIN_BACKOFF_MILLIS,
                TimeUnit.MILLISECONDS
            )
            addTag("upt:widget")
        }.build()
        // REPLACE under "upt:widget" drops any earlier pending widget run.
        WorkManager.getInstance(appContext)
            .enqueueUniqueWork("upt:widget", ExistingWorkPolicy.REPLACE, workRequest)
        Logger2.getLogger("upt:widget").info("enqueued widget update [${delaySeconds}s]")
        return false
    }

    override fun startWork(): ListenableFuture<Result> {
        Logger2.getLogger("upt:we").info("start widget update")
        return CallbackToFutureAdapter.getFuture { completer ->
            val context = applicationContext

            // update runs off the calling thread; the "upt:we" returned below only labels the
            // future for debugging.
            GlobalScope.launch(Dispatchers.Default) {
                update(context, completer)
            }
            "upt:we"
        }
    }
}
