/*
 * Home-screen widget provider that, when its first instance is enabled, schedules one delayed
 * WidgetUpdaterWork through WorkManager under a unique name. On each update broadcast it pushes
 * null views to every listed widget id. Its delete and disable callbacks only defer to the base
 * class.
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

class WidgetUpdateProvider : AppWidgetProvider() {
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        // With a null context, nothing is scheduled.
        context?.let {
            val delaySeconds = 60L
            val builder = OneTimeWorkRequest.Builder(WidgetUpdaterWork::class.java)
            // With delaySeconds at 60, the work starts no earlier than 60 seconds after
            // enqueueing; a zero or negative value would skip the delay. The linear backoff waits
            // 10 s times the attempt count, so retries come after 10 s, 20 s, 30 s and so on.
            val request = (if (delaySeconds > 0L) builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS) else builder)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .addTag("upt:widget")
                .build()
            // Because the unique name is used with REPLACE, enabling again cancels any pending
            // request under upt:widget and restarts the wait, so at most one request is queued.
            WorkManager.getInstance(it).enqueueUniqueWork(
                "upt:widget",
                ExistingWorkPolicy.REPLACE,
                request
            ).also {
                Logger2.getLogger("upt:widget")
                    .error("enqueued widget update [${delaySeconds}s]")
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // An empty appWidgetIds array makes the loop do nothing.
        for (appWidgetId in appWidgetIds) {
            // no remote views are supplied for the widget
            appWidgetManager.updateAppWidget(appWidgetId, null)
        }
    }

    val playbackListener = ProviderStarter()
}
