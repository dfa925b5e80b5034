/*
 * Queues a one-time NetworkUpdate work request with WorkManager under a fixed unique name. The
 * request gets an optional delay and a tag, and the application context comes from AppHolder.
 */
package app.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import app.base.component.AppHolder
import com.mc.cpyr.lib_common.http.NetworkUpdate
import java.util.concurrent.TimeUnit
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.crash.util.o00O0O0o

object UpdateWorkScheduler {
    @Volatile
    @JvmField
    var enabled = true

    @JvmStatic
    fun schedule(delaySeconds: Long) {
        var requestBuilder = OneTimeWorkRequest.Builder(NetworkUpdate::class.java)
        // With zero or a negative delay, the request is queued without an initial delay.
        if (delaySeconds > 0) {
            requestBuilder = requestBuilder.setInitialDelay(delaySeconds, TimeUnit.SECONDS)
        }
        requestBuilder.addTag(o00O0O0o.oOoo0oO0(byteArrayOf(), 75))
        val request = requestBuilder
            .build()

        // REPLACE cancels any unfinished work under the same name, so only the latest schedule
        // call stays pending.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(o00O0O0o.oOoo0oO0(byteArrayOf(), 196),
                ExistingWorkPolicy.REPLACE, request)
    }

    private val context: Context
        get() = AppHolder.baseAppComponent.application
}
