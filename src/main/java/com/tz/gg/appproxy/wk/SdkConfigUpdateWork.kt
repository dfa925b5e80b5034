/*
 * Re-runs app proxy configuration as a WorkManager job, waits for the outcome, and schedules the
 * next run. startWork resets the configurator if bootstrap has finished, then launches a coroutine
 * that waits 10 seconds and polls the configuration state once a second, up to 10 times. The
 * coroutine completes the future itself, always with success. It then reschedules through
 * WorkScheduler: an hour later after success, otherwise 15 or 1800 seconds depending on whether
 * the ad SDK holds a cached config.
 */
package com.tz.gg.appproxy.wk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.tz.gg.appproxy.AppCfgState
import app.logs.xlog.Logger2 as LogFactory
import app.util.message.MessageBuilder
import app.crypto.decode.Base64Decoder
import app.debug.cache.AppBootstrap
import app.work.scheduler.WorkScheduler
import com.sdk.ads.client.core.AdInstance
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SdkConfigUpdateWork(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> {
        val future = CallbackToFutureAdapter.getFuture<Result> { completer ->

            // 重新触发AppProxy初始化
            if (AppBootstrap.isInitialized) {
                val startLogger = AppBootstrap.logger()
                val bytes = byteArrayOf()
                // The XOR chain runs from the highest index down to 1, so each byte is combined
                // with its still-encoded predecessor, and the first byte is then combined with the
                // fixed key.
                if (bytes.isNotEmpty()) {
                    for (i in 20 downTo 1) {
                        bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                    }
                    bytes[0] = (59 xor bytes[0].toInt()).toByte()
                }
                startLogger.info(String(bytes, Charsets.UTF_8))
                AppBootstrap.proxyConfiger.reset()
            }

            // 等待AppProxy确认初始化结果
            GlobalScope.launch {
                delay(10000)
                val maxWaitSeconds = 10
                var waitTime = maxWaitSeconds
                var result = -1
                while (true) {
                    delay(1000)
                    if (!isActive || isStopped) break
                    val state: AppCfgState = AppBootstrap.currentCfgState()
                    // Failure is tested first, so a state reporting both failure and success
                    // yields 1.
                    result = if (state.isFailure) 1 else
                        if (state.isSuccess) 0 else -1
                    if (result != -1) break
                    // Pre-decrement: starting from 10, the tenth unresolved poll brings waitTime
                    // to 0 and ends the loop with result still -1.
                    if (--waitTime <= 0) break
                }
                // A logged waitTime of 0 means every poll was used.
                logger.debug(Base64Decoder.decode(byteArrayOf(), 92) + waitTime)
                if (result == 0) {
                    completer.set(Result.success())
                    val bytes = byteArrayOf()
                    if (bytes.isNotEmpty()) {
                        for (i in 21 downTo 1) {
                            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                        }
                        bytes[0] = (192 xor bytes[0].toInt()).toByte()
                    }
                    logger.info(String(bytes, Charsets.UTF_8))
                    WorkScheduler.scheduleSdkConfigUpdate(3600L) //1小时后重试
                } else {
                    // Failure and timeout also report success, so WorkManager's own retry never
                    // applies and the explicit reschedule below is the only retry.
                    completer.set(Result.success())
                    val bytes = byteArrayOf()
                    if (bytes.isNotEmpty()) {
                        for (i in 21 downTo 1) {
                            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                        }
                        bytes[0] = (82 xor bytes[0].toInt()).toByte()
                    }
                    logger.warn("${String(bytes, Charsets.UTF_8)}${Base64Decoder.decode(byteArrayOf(), 109)}$result)")
                    // Delays are in seconds, matching the existing one-hour and 30-minute notes.
                    val retry = if (AdInstance.get().cachedConfig() == null) 15L else 1800L // 默认30分钟后重试
                    WorkScheduler.scheduleSdkConfigUpdate(retry)
                }
            }
        }

        return future
    }

    /***
     * 当前任务已被系统强制停止时回调
     */
    override fun onStopped() {
    }

    companion object {
        @JvmField
        val workTag: String = byteArrayOf().let { bytes ->
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            if (bytes.isNotEmpty()) bytes[0] = (197 xor bytes[0].toInt()).toByte()
            String(bytes, Charsets.UTF_8)
        }

        @JvmField
        val logPrefix: String = MessageBuilder.build(byteArrayOf(), 213, StringBuilder(), workTag)

        /**
         * The getter looks the logger up again on every access rather than caching it.
         */
        private val logger: LogFactory.NamedLogger
            get() = LogFactory.getLogger(logPrefix)
    }

}
