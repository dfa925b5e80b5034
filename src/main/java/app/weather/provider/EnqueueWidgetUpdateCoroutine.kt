/*
 * Builds a one-time WorkManager request for WidgetUpdaterWork with a two-second initial delay and
 * linear retry backoff of 10000 ms, enqueues it as unique work, and logs the delay.
 */
package app.weather.provider

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.logs.xlog.Logger2
import com.dn.cxs.dragonking.weather.work.WidgetUpdaterWork
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

class EnqueueWidgetUpdateCoroutine(private val context: Context) {

    suspend operator fun CoroutineScope.invoke() {
        val request = OneTimeWorkRequest.Builder(WidgetUpdaterWork::class.java)
            .apply {
                if (2L > 0L) {
                    setInitialDelay(2L, TimeUnit.SECONDS)
                }
            }
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag("upt:widget")
            .build()
        // REPLACE under the name "upt:widget" means a repeat call cancels any pending or running
        // request of that name, so at most one stays queued.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "upt:widget",
            ExistingWorkPolicy.REPLACE,
            request
        )
        Logger2.getLogger("upt:widget")
            .info("enqueued widget update [${2L}s]")
    }
}
