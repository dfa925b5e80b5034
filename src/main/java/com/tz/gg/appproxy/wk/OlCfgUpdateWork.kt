/*
 * Decides in the background whether the online configuration session needs refreshing, then
 * reschedules itself. startWork hands ConfigUpdateRunner to CallbackToFutureAdapter, and the
 * runner launches an IO coroutine. Once AppBootstrap reports initialized, the coroutine compares
 * the time since the stored response (OnlinePersistence) with a four-hour or one-hour window,
 * chosen by the stored status and by whether SessionManager has a session. When the window has
 * passed, it calls SessionManager.update(false); it then completes the future and schedules the
 * next run.
 */
package com.tz.gg.appproxy.wk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.config.online.OnlinePersistence
import app.config.online.SessionManager
import app.debug.cache.AppBootstrap
import app.logs.xlog.Logger2
import app.work.scheduler.WorkScheduler
import com.google.common.util.concurrent.ListenableFuture
import java.lang.System.currentTimeMillis
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OlCfgUpdateWork(
    context: Context,
    workerParams: WorkerParameters
) : ListenableWorker(context, workerParams) {

    /**
     * The future returns at once and completes only when the coroutine calls completer.set.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture(
            ConfigUpdateRunner
        )
    }

    object ConfigUpdateRunner :
        CallbackToFutureAdapter.Resolver<Result> {
        /**
         * CallbackToFutureAdapter uses the returned object only as a debug label for the future.
         */
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Result>): Any {
            GlobalScope.launch(Dispatchers.IO) {
                getLogger().debug(logTag)
                // Before bootstrap the checks are skipped, but the work still succeeds and is
                // rescheduled.
                if (AppBootstrap.initialized) {
                    // 配置更新
                    val respTm = OnlinePersistence.getRespAt()
                    // abs keeps the gap positive if the stored time is ahead of the clock; a
                    // response stamped 30 minutes in the future gives a 30-minute gap.
                    val timeDiff = abs(currentTimeMillis() - respTm)
                    var needUpdate = true
                    // Matching status means a four-hour backoff; a gap of 3 hours skips the
                    // update.
                    if (OnlinePersistence.getRespStatus() == xorDecodeString(byteArrayOf(),191)) {
                        // 四小时后重试
                        if (timeDiff >= fourHoursMillis) {
                            needUpdate = true
                        } else {
                            // 距离上次请求时间太近，不请求接口了
                            needUpdate = false
                            getLogger().info("${xorDecodeString(byteArrayOf(),195)}$timeDiff${xorDecodeString(byteArrayOf(),187)}$fourHoursMillis)")
                        }
                    } else if (SessionManager.currentSession() == null) {
                        needUpdate = true
                    } else {
                        // 已有会话，一小时后重试
                        if (timeDiff >= oneHourMillis) {
                            needUpdate = true
                        } else {
                            needUpdate = false
                            getLogger().info("${xorDecodeString(byteArrayOf(),129)}${xorDecodeString(byteArrayOf(),255)}${xorDecodeString(byteArrayOf(),250)}$timeDiff${xorDecodeString(byteArrayOf(),98)}$oneHourMillis)")
                        }
                    }
                    if (needUpdate) {
                        getLogger().info(xorDecodeString(byteArrayOf(),196))
                        SessionManager.update(false)
                    }
                }
                // Success is reported on every path, and the next run is scheduled whether or not
                // an update happened.
                completer.set(Result.success())
                WorkScheduler.scheduleOlCfgUpdate(7200)
            }
            return logTag
        }

    }

    companion object {
        val logTag = xorDecodeString(byteArrayOf(),183)
        private val prefsKey = "${xorDecodeString(byteArrayOf(),248)}$logTag"
        private fun getLogger() = Logger2.getLogger(prefsKey)
        /**
         * 3,600,000 ms; fourHoursMillis below is 14,400,000 ms.
         */
        private val oneHourMillis = TimeUnit.MINUTES.toMillis(60)
        private val fourHoursMillis = TimeUnit.HOURS.toMillis(4)

        // 解码：每个字节与前一个字节异或，首字节与 key 异或
        private fun xorDecodeString(bytes: ByteArray, key: Int): String {
            // Returning early avoids indexing bytes[0] on an empty array.
            if (bytes.isEmpty()) return ""
            // Walks backward so each byte is XORed with its still-encoded predecessor, rewriting
            // the array in place; for [0x10, 0x13] with key 0x41, this gives [0x51, 0x03].
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (key xor bytes[0].toInt()).toByte()
            return String(bytes, Charsets.UTF_8)
        }
    }
}
