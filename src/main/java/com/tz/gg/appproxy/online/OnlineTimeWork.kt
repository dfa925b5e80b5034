/*
 * A WorkManager job that gets the network-synced time and removes each registered listener whose
 * isValid returns true for that time. It reschedules itself every 30 seconds while any listeners
 * remain. Errors are logged and the job still reports success.
 */
package com.tz.gg.appproxy.online

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.base.component.AppHolder
import app.logs.xlog.Logger2
import app.timesync.NetworkTimeSync
import app.timesync.AdInstance as TimeListenerRegistry
import app.strings.crypto.codec.helper.decode.StringDecoder
import app.crash.util.o00O0O0o
import java.util.concurrent.TimeUnit

class OnlineTimeWork(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    companion object {
        @JvmField
        val workName = o00O0O0o.oOoo0oO0(byteArrayOf(), 249)

        fun schedule(context: Context, delaySeconds: Long) {
            val workRequest = OneTimeWorkRequest.Builder(OnlineTimeWork::class.java)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .build()
            // REPLACE cancels a pending run under the same name, so repeated calls keep one chain
            // and restart its delay.
            WorkManager.getInstance(context).enqueueUniqueWork(
                workName,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }

    fun cleanupAndSchedule(nowTime: Long) {
        // Drop every listener that reports true for the current time
        val ids = TimeListenerRegistry.listeners.filter { (_, v) ->
            v.isValid(nowTime)
        }.keys
        ids.forEach { id -> TimeListenerRegistry.listeners.remove(id) }
        // Once empty, nothing reschedules, so the chain ends until schedule is called again.
        if (TimeListenerRegistry.listeners.isEmpty()) {
            Logger2.infoTagged(
                workName,
                o00O0O0o.oOoo0oO0(byteArrayOf(), 190)
            )
        } else {
            // Listeners remain, check again in 30 seconds
            schedule(AppHolder.baseAppComponent.application, 30)
        }
    }

    override fun doWork(): Result {
        try {
            // If syncTime throws, cleanup and rescheduling are skipped, and returning success
            // means WorkManager does not retry.
            cleanupAndSchedule(NetworkTimeSync.syncTime())
        } catch (e: Exception) {
            val pre = StringDecoder.decodeBase64Keyed(byteArrayOf(), 244)
            e.printStackTrace()
            Logger2.errorTagged(
                workName,
                "$pre${e}"
            )
        }
        return Result.Success()
    }
}
