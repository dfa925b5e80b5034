/*
 * A one-time background job checks, when a network is present, whether a cached config is loaded.
 * If it is not, the job asks for a refresh and reschedules itself with a delay that grows over
 * time. Both enqueue and doWork schedule under the same unique work name with REPLACE, so a newer
 * request replaces a pending one. attemptCount lives in the companion object, so every run in the
 * same process shares it.
 */
package com.tz.gg.appproxy.at.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.base.component.AppHolder as BaseAppHolder
import app.logs.xlog.Logger2
import app.guard.restart.NetworkChecker
import app.net.config.loader.ConfigCache
import app.crypto.decode.strings.impl.StringDecoder
import shared.text.TextDecoder
import java.util.concurrent.TimeUnit

class ATOnlineUpdateWork(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        /**
         * Counts retries since the process started. It starts at 1, only grows, and selects the
         * delay tier.
         */
        @JvmField
        var attemptCount = 1

        init {
            // The decoded string is not used.
            TextDecoder.decode(byteArrayOf(), 171)
        }

        fun enqueue(context: Context, delaySeconds: Long) {
            val request = OneTimeWorkRequest.Builder(
                ATOnlineUpdateWork::class.java)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(TextDecoder.decode(byteArrayOf(), 135), ExistingWorkPolicy.REPLACE, request)
        }
    }

    override fun doWork(): Result {
        try {
            if (NetworkChecker.hasActiveNetwork()) {
                val config = ConfigCache.getConfig()
                if (config != ConfigCache.EMPTY_CONFIG) {
                    Logger2.infoTagged(TextDecoder.decode(byteArrayOf(), 15), TextDecoder.decode(byteArrayOf(), 92))
                } else {
                    ConfigCache.refreshConfig()
                    ++attemptCount
                    val appComponent = BaseAppHolder.baseAppComponent
                    val application = appComponent.application

                    val request = OneTimeWorkRequest.Builder(
                        ATOnlineUpdateWork::class.java)
                        .setInitialDelay(when {
                            // Delay tiers after the increment: counts 2–9 wait 60 s, 10–49 wait
                            // 120 s, and 50 or more wait 600 s. For example, when the count
                            // reaches 10, the job waits 120 s.
                            attemptCount < 10 -> 60L
                            attemptCount < 50 -> 2 * 60L
                            else -> 10 * 60L
                        }, TimeUnit.SECONDS)
                        .build()

                    WorkManager.getInstance(application).enqueueUniqueWork(TextDecoder.decode(byteArrayOf(), 135), ExistingWorkPolicy.REPLACE, request)
                }
            } else {
                Logger2.infoTagged(StringDecoder.decode(byteArrayOf(), 150), TextDecoder.decode(byteArrayOf(), 151))
            }
        } catch (e: Exception) {
            val tag = TextDecoder.decode(byteArrayOf(), 128)
            e.printStackTrace()
            Logger2.errorTagged(tag, e.stackTraceToString())
        }

        // Success is returned on every path, including exceptions and no network, so further runs
        // come only from the explicit re-enqueue above.
        val result = ListenableWorker.Result.Success()
        return result
    }

}
