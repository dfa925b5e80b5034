/*
 * Periodic WorkManager watchdog that, when the repository is enabled, checks for a stored SDK
 * config, a current online session and MMC data, and schedules an update for each one that is
 * missing. The checks run in a GlobalScope coroutine, and CallbackToFutureAdapter bridges it to
 * the ListenableFuture that startWork must return. After reporting success it prunes finished work
 * and schedules its own next run, so each run queues the next.
 */
package com.tz.gg.appproxy.wk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.app.core.repo.MainRepository
import app.config.online.SessionManager as SessionStore
import app.work.scheduler.WorkScheduler
import app.logs.xlog.Logger2 as LoggerFactory
import com.google.common.util.concurrent.ListenableFuture
import com.sdk.config.local.store.SdkConfigStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SdkConfigDogWork(context: Context, parameters: WorkerParameters) :
    ListenableWorker(context, parameters) {

    override fun startWork(): ListenableFuture<Result> {

        // The returned future stays pending until completer.set is called, so WorkManager treats
        // the worker as running until then.
        return CallbackToFutureAdapter.getFuture<Result> { completer ->
            GlobalScope.launch {
                val repository = MainRepository
                val instance = WorkScheduler.instance

                // When the repository is disabled, all three checks are skipped, but the worker
                // still reports success and reschedules itself.
                if (repository.enabled) {
                    if (SdkConfigStore.getInstance().getConfig() == null) {
                        logger.warn(xDocLogTagBasedOnClassName + o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 131))
                        instance.scheduleSdkConfigUpdate(0)
                    } else {
                        logger.debug(xDocLogTagBasedOnClassName + o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 141))
                    }
                    if (SessionStore.currentSession() == null) {
                        instance.scheduleOlCfgUpdate(3)
                        logger.debug(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 98))
                    }
                    if (repository.getMmcData() == null) {
                        instance.scheduleSdkMMC(1)
                        logger.debug(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 142))
                    }
                }
                // Success is reported before pruning and rescheduling, so the next run is queued
                // after this one has finished.
                completer.set(Result.success())
                WorkManager.getInstance(applicationContext).pruneWork()
                // Without this call the watchdog would run only once.
                WorkScheduler.instance.scheduleSdkConfigDog(15)
            }
        }

    }

    companion object {

        @JvmField
        val xDocLogTagBasedOnClassName: String = run {
            // Undo the XOR chaining of the encoded tag bytes
            val bytes = byteArrayOf()
            // The loop walks backwards so bytes[i-1] is still unchanged when it is XORed into
            // bytes[i].
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            // The isNotEmpty guard keeps an empty array from failing on index 0; the loop above
            // also does nothing then.
            if (bytes.isNotEmpty()) bytes[0] = (113 xor bytes[0].toInt()).toByte()
            String(bytes, Charsets.UTF_8)
        }

        @JvmField
        val loggerName: String = o00O0oOo.oO0OOOo.oo000.OOO0.OOO0.oo0OOo0O(
            byteArrayOf(), 182, StringBuilder(), xDocLogTagBasedOnClassName
        )

        /**
         * Because the getter is inline, every use of logger calls getLogger again rather than
         * reusing a stored instance.
         */
        private val logger
            inline get() = LoggerFactory.getLogger(loggerName)

    }

}
