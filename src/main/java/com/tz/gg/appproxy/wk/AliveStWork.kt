/*
 * Runs a WorkManager job that goes through a fixed list of event names, one per run, reports each
 * name to EventBus and spaces the runs by per-step delays. The step index and the time of the last
 * report live in SpKvStore under keys decoded in the companion, so progress carries over between
 * runs. startWork logs a decoded message and hands off to Launcher, which does the work on a
 * coroutine in ExecutionMode.scope, sets the future's result and books the next run through
 * WorkScheduler.scheduleAliveCheck. The first step waits until the first delay has passed since a
 * stored start time. Once the last name has been reported, this code books no further run.
 */
package com.tz.gg.appproxy.wk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.crypto.decode.Base64Decoder
import app.debug.cache.AppBootstrap
import app.debug.cache.EventBus
import app.logs.xlog.Logger2
import app.repo.kv.lite.SpKvStore
import app.tasks.ExecutionMode
import app.store.kv.text.XorStrings
import app.util.message.MessageBuilder
import app.base.util.log.level.isLoggable
import app.work.scheduler.WorkScheduler
import com.google.common.util.concurrent.ListenableFuture
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch

class AliveStWork(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    companion object {
        // The bytes are decoded in place before they are read as text
        val logPrefix = byteArrayOf(72, 39, 66, 37, 68, 87, 65, 47, 21, 5, 87, 11).let {
            XorStrings.xorDecode(it, 97)
            String(it, Charsets.UTF_8)
        }
        /**
         * Serves as the logger name: the decoded part followed by logPrefix.
         */
        val prefsName = Base64Decoder.decodeBase64Keyed(byteArrayOf(56, 98, 86, 96, 113, 77, 78, 79, 68, 89, 85, 81, 84, 82, 86, 90, 103, 48, 49, 51, 48, 49, 56, 49, 70, 89, 98, 84, 98), 206) + logPrefix
        val indexKey = byteArrayOf(95, 119, 59, 19, 28, 6, 10, 92).let { MessageBuilder.decodeString(it, 233, it, Charsets.UTF_8) }
        val timeKey = byteArrayOf(21, 18, 65, 22, 6, 50, 72, 17).let { MessageBuilder.decodeString(it, 97, it, Charsets.UTF_8) }
        /**
         * Delays in seconds, indexed by the step about to be booked: after step i runs, delays[i +
         * 1] sets the wait, while delays[0] is only the minimum age before step 0 may run.
         */
        val delays = longArrayOf(60, 60, 120, 240, 30, 90, 300, 60, 420, 480, 540, 540, 600, 660, 720, 780, 840, 960, 28800)
        /**
         * Event names in report order; the stored index picks the one the current run sends.
         */
        val stepNames = arrayOf(
            byteArrayOf(71, 68, 66, 74, 76, 73, 24, 88, 89, 70, 77, 68, 80, 91, 82, 85).let { MessageBuilder.decodeString(it, 84, it, Charsets.UTF_8) },
            byteArrayOf(93, 67, 112, 110, 109, 114, 117, 101, 103, 43, 90, 99, 107, 114, 108, 122).let { MessageBuilder.decodeString(it, 12, it, Charsets.UTF_8) },
            byteArrayOf(85, 114, 111, 103, 110, 114, 111, 106).let { MessageBuilder.decodeString(it, 3, it, Charsets.UTF_8) },
            byteArrayOf(76, 107, 122, 103, 105, 64, 113, 107, 55, 116, 104, 123, 65, 103, 70, 95, 77, 102, 98, 75, 125, 109, 107, 75).let { MessageBuilder.decodeString(it, 30, it, Charsets.UTF_8) },
            byteArrayOf(64, 105, 116, 120, 105, 125, 127, 100, 39, 88, 122, 77, 2, 64, 37, 24, 84, 72, 102, 88, 108, 117, 111, 104).let { MessageBuilder.decodeString(it, 133, it, Charsets.UTF_8) },
            byteArrayOf(12, 71, 76, 54, 77, 64, 74, 30, 72, 2, 27, 60, 69, 65).let { MessageBuilder.decodeString(it, 152, it, Charsets.UTF_8) },
            byteArrayOf(81, 71, 56, 120, 76, 25, 67, 75, 6, 29, 100, 79, 6, 58, 117, 87).let { MessageBuilder.decodeString(it, 26, it, Charsets.UTF_8) },
            byteArrayOf(32, 110, 40, 107, 108, 46, 38, 32).let { MessageBuilder.decodeString(it, 77, it, Charsets.UTF_8) },
            byteArrayOf(17, 6, 8, 37, 67, 82, 46, 0, 50, 77, 93, 70, 3, 87, 79, 21).let { MessageBuilder.decodeString(it, 45, it, Charsets.UTF_8) },
            byteArrayOf(119, 93, 27, 63, 93, 81, 11).let { MessageBuilder.decodeString(it, 53, it, Charsets.UTF_8) },
            byteArrayOf(6, 4, 82, 119, 68, 30, 31, 11, 116, 66, 64, 10).let { MessageBuilder.decodeString(it, 219, it, Charsets.UTF_8) },
            byteArrayOf(26, 38, 49, 94, 101, 6, 53, 60, 83, 6, 58, 8).let { MessageBuilder.decodeString(it, 197, it, Charsets.UTF_8) },
            byteArrayOf(125, 71, 29, 28, 105, 67, 15, 62, 47, 81, 104, 4, 51, 4, 34).let { MessageBuilder.decodeString(it, 216, it, Charsets.UTF_8) },
            byteArrayOf(125, 97, 90, 82, 91, 98, 66, 89).let { MessageBuilder.decodeString(it, 42, it, Charsets.UTF_8) },
            byteArrayOf(79, 24, 95, 13, 8, 90, 0, 29, 80, 45, 82, 72, 93).let { MessageBuilder.decodeString(it, 218, it, Charsets.UTF_8) },
            byteArrayOf(107, 66, 46, 7, 34, 63, 106, 30).let { MessageBuilder.decodeString(it, 133, it, Charsets.UTF_8) }
        )
        /**
         * A getter, so Logger2.getLogger is called on each access rather than cached.
         */
        val logger: Logger2.NamedLogger get() = Logger2.getLogger(prefsName)
    }

    override fun startWork(): ListenableFuture<Result> {
        // Each byte is chained with the one before it; the first one carries the key
        val message = byteArrayOf(69, 73, 6, 50, 93, 80, 69, 105, 83, 72, 17)
        // Going from the end down means each byte is combined with the original value of the byte
        // before it, not an already changed one.
        for (i in message.size - 1 downTo 1) {
            message[i] = (message[i].toInt() xor message[i - 1].toInt()).toByte()
        }
        message[0] = (message[0].toInt() xor 21).toByte()
        logger.info("${logPrefix} " + String(message, Charsets.UTF_8))
        // Launcher holds no state, so the same resolver serves every run; the future completes
        // when its coroutine calls the completer.
        return CallbackToFutureAdapter.getFuture(Launcher)
    }

    object Launcher : CallbackToFutureAdapter.Resolver<Result> {
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Result>): Any {
            // Every return path of this coroutine sets the completer first; a path that skipped it
            // would leave the future unfinished.
            ExecutionMode.scope.launch {
                val kv = SpKvStore
                val index = kv.getInt(indexKey, 0)
                kv.getLong2(timeKey, 0L)

                if (index == 0) {
                    // A missing or failing start time falls back to 0, which makes the elapsed
                    // time huge and lets step 0 run at once.
                    val startMs: Long = try {
                        AppBootstrap.DeviceInfo.getStoredLong().value
                    } catch (e: Exception) {
                        0L
                    }
                    val firstDelaySec = delays[0]
                    val now = System.currentTimeMillis()
                    // absoluteValue treats a start time in the future like one in the past.
                    // Example: with a start 45 s ago and delays[0] = 60, this gives 45000 - 60000
                    // = -15000 ms, so the check is rebooked in 15000 / 1000 + 1 = 16 seconds.
                    val remaining = (now - startMs).absoluteValue - firstDelaySec * 1000L
                    if (remaining < 0L) {
                        completer.set(Result.retry())
                        logger.warn(Base64Decoder.decodeBase64Keyed(byteArrayOf(60, 90, 48, 70, 112, 50, 70, 67, 44, 87, 50, 49, 111, 102, 57), 21))
                        // The +1 makes up for the truncating division, so the next run lands after
                        // the wait ends rather than just before it.
                        WorkScheduler.scheduleAliveCheck(remaining.absoluteValue / 1000L + 1)
                        return@launch
                    }
                }

                // A stored index outside stepNames, whether negative or too large, is logged and
                // left unchanged, and no new run is booked here.
                val name = stepNames.getOrNull(index)
                if (name == null) {
                    completer.set(Result.retry())
                    logger.warn(Base64Decoder.decodeBase64Keyed(byteArrayOf(117, 84, 81, 7, 78, 5, 75, 74, 67, 30, 101, 54), 80) + index + "")
                    return@launch
                }

                EventBus.logEvent(name)
                val now = System.currentTimeMillis()
                // The report time is written before the index advances.
                kv.putLong(timeKey, now)
                logger.info(logPrefix + Base64Decoder.decodeBase64Keyed(byteArrayOf(72, 74, 101, 52, 121, 104, 67, 48), 142) + index + Base64Decoder.decodeBase64Keyed(byteArrayOf(61, 39, 2, 102, 104, 8, 67, 56), 158) + name)

                // Retry is set after a successful report too, so WorkManager also treats the run
                // as one to repeat under its backoff policy.
                completer.set(Result.retry())
                val nextIndex = index + 1
                // Clamping to lastIndex makes next equal index once the last name has run, so the
                // check below ends the chain without storing or scheduling.
                val next = if (nextIndex >= stepNames.size) stepNames.lastIndex else nextIndex
                if (next == index) return@launch

                // Stored before scheduling, so the next run reports the following name. Example:
                // index 2 stores 3 and waits delays[3] = 240 seconds.
                kv.putInt(indexKey, next)
                // Seconds until the next step runs
                val delay = delays[next]
                // The label is built only when this log level is enabled; the line then shows the
                // wall-clock time at which the next run is due.
                if (isLoggable(1)) {
                    val label = byteArrayOf(117, 81, 12, 139.toByte(), 85, 90, 120, 134.toByte(), 86, 85, 5, 230.toByte(), 121)
                    // Uses the same backward chaining as startWork, with 188 applied to the first
                    // byte.
                    for (i in 12 downTo 1) {
                        label[i] = (label[i].toInt() xor label[i - 1].toInt()).toByte()
                    }
                    label[0] = (label[0].toInt() xor 188).toByte()
                    Logger2.debug(String(label, Charsets.UTF_8) + " " + WorkScheduler.formatCalendar(Calendar.getInstance().apply { timeInMillis = now + delay * 1000L }))
                }
                WorkScheduler.scheduleAliveCheck(delay)
            }

            // The returned value only labels the future in debug output; the result itself comes
            // through the completer.
            return logPrefix
        }
    }
}
