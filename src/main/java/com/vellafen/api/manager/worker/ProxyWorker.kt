/*
 * Runs a Toggle implementation in the background through WorkManager and keeps rescheduling it
 * while it stays active. enqueue stores the Toggle class name in the input data and queues a
 * one-time unique job under that same name, so each class has at most one pending request. doWork
 * loads and instantiates that class by reflection, awaits its enabled state, applies it, and
 * reports success or failure. Its finally block re-enqueues the same class while the toggle
 * reports itself active, forming a loop that cancel breaks by the shared unique name.
 */
package com.vellafen.api.manager.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.crypto.decode.Base64Decoder
import app.storage2.NameProvider
import app.core.value.base.Toggle
import app.logging2.LogHelper
import app.storage2.AppContextHolder
import app.ui.page.PageTag
import app.crash.util.CrashUtils
import java.util.concurrent.TimeUnit

class ProxyWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    companion object {

        /**
         * delay is in milliseconds. Because the policy is REPLACE, a second call for the same
         * class discards the pending request and restarts the delay.
         */
        fun <T : Toggle> enqueue(c: Class<T>, delay: Long) {
            // No constraints are set, so the job does not wait for network, charging or idle.
            val constraints = Constraints.Builder().build()

            val className = c.name

            LogHelper.log(NameProvider.instance, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 247), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 175) + className + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 175) + delay)
            val inputData = Data.Builder()
                .putString(
                    CrashUtils.xorDecodeString(byteArrayOf(), 106),
                    className
                ).build()
            val request = OneTimeWorkRequest.Builder(com.vellafen.api.manager.worker.ProxyWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.SECONDS)
                .setInputData(inputData)
                .build()


            // The unique work name is the fully qualified class name, which cancel must reproduce
            // exactly.
            WorkManager
                .getInstance(AppContextHolder.application)
                .enqueueUniqueWork(className, ExistingWorkPolicy.REPLACE, request)
        }

        fun <T : Toggle> cancel(c: Class<T>) {
            val name = c.name
            LogHelper.log(NameProvider.instance, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 243), CrashUtils.xorDecodeString(byteArrayOf(), 66) + name)
            WorkManager.getInstance(AppContextHolder.application).cancelUniqueWork(name)
        }
    }


    override suspend fun doWork(): Result {
        var toggle: Toggle? = null
        var result: Result? = null
        try {
            // 输入数据中保存的 Toggle 实现类名
            val className = inputData.getString(CrashUtils.xorDecodeString(byteArrayOf(), 57))

            // A missing or empty name fails at once and never reschedules, because toggle is still
            // null in finally.
            if (className.isNullOrEmpty()) {
                LogHelper.log(NameProvider.instance, CrashUtils.xorDecodeString(byteArrayOf(), 206), CrashUtils.xorDecodeString(byteArrayOf(), 69))
                return Result.failure()
            }

            // An unknown class throws here; the catch swallows it and the null result becomes
            // failure below.
            val clazz = Class.forName(className)

            if (!Toggle::class.java.isAssignableFrom(clazz)) {
                LogHelper.log(PageTag, CrashUtils.xorDecodeString(byteArrayOf(), 116), CrashUtils.xorDecodeString(byteArrayOf(), 152) + clazz + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 32))
                return Result.failure()
            }

            // This needs an accessible no-argument constructor; otherwise the exception is caught
            // the same way.
            val any = clazz.newInstance()

            toggle = any as? Toggle
            if (toggle == null) {
                LogHelper.log(NameProvider.instance, CrashUtils.xorDecodeString(byteArrayOf(), 113), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 88))
                return Result.failure()
            }


            val enabled = toggle.awaitEnabled()
            LogHelper.log(PageTag, CrashUtils.xorDecodeString(byteArrayOf(), 217), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 73) + enabled)
            toggle.setEnabled(enabled)
            // For example, awaitEnabled returning false stores false on the toggle and reports
            // failure.
            result = if (enabled) Result.success() else Result.failure()

        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {

            // finally also runs after the early returns and the catch, so any toggle that was
            // built and is active is queued again.
            if (toggle != null && toggle.isActive()) {
                val delay = toggle.priority(true)
                // For example, delayFor returning 0 gives an initial delay of 1 ms.
                val repeatDelay = toggle.delayFor(delay)
                //仍处于激活状态时, 延迟后再次调度
                enqueue(toggle.javaClass, repeatDelay + 1)
            }
        }
        // result is still null only when an exception was thrown.
        if (result == null) result = Result.failure()
        return result
    }

}
