/*
 * An app widget provider. When the first widget is added, it schedules one deferred
 * WidgetUpdaterWork job through WorkManager. On each update broadcast, it passes null views for
 * every widget id.
 */
package app.weather.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.logs.xlog.Logger2
import com.dn.cxs.dragonking.weather.work.WidgetUpdaterWork
import java.util.concurrent.TimeUnit

/**
 * 天气组件
 * */
class WeatherWidgetProvider : AppWidgetProvider() {

    val guard = ProviderStarter()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context ?: return
        // The delay is in seconds, so 60 * 1 means the job starts after one minute.
        val updateInterval = 60 * 1L

        // Retries back off linearly, starting from 10 seconds.
        val updateRequest = OneTimeWorkRequest.Builder(WidgetUpdaterWork::class.java)
            .apply { if (updateInterval > 0) setInitialDelay(updateInterval, TimeUnit.SECONDS) }
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
            .addTag("upt:widget")
            .build()
        // This is unique work under "upt:widget" with REPLACE, so enabling again cancels a pending
        // job and queues a new one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "upt:widget",
            ExistingWorkPolicy.REPLACE,
            updateRequest
        )
        Logger2.getLogger("upt:widget").error("enqueued widget update [${updateInterval}s]")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (widgetId in appWidgetIds) {
            // Passes null RemoteViews for each widget id given in the broadcast.
            appWidgetManager.updateAppWidget(widgetId, null)
        }
    }
}
