/*
 * A WorkManager worker that counts, once per day, that the app was still alive, and then schedules
 * its own next run for 01:00:01 the following day. startWork hands a shared resolver to
 * CallbackToFutureAdapter, and the resolver launches an IO coroutine. The coroutine reads the
 * KvStore entry under storageKey and uses its int1 counter and updatedAt time to pick a branch:
 * first run, a new day reached, or too early. Every branch completes the future with Success
 * before the next run is scheduled.
 */
package com.tz.gg.appproxy.wk

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.work.scheduler.WorkScheduler
import app.debug.cache.EventBus
import app.repo.kv.lite.KvStore
import app.logs.xlog.Logger2
import com.google.common.util.concurrent.ListenableFuture
import com.secure.text.codec.impl.StringCipher
import guard.codec.StringDecoder
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppAliveWork(context: Context, parameters: WorkerParameters) : ListenableWorker(context, parameters) {

    override fun startWork(): ListenableFuture<Result> {
        // The returned future completes only when the coroutine calls completer.set, not when this
        // method returns.
        return CallbackToFutureAdapter.getFuture(WorkStarter)
    }

    companion object {
        /**
         * Serves as the logger name and as the future's debug tag returned from attachCompleter.
         */
        val workName: String
        val logger: Logger2.NamedLogger get() = Logger2.getLogger(AppAliveWork.workName)

        private val storageKey: String

        init {
            // Each byte is XOR-chained to the one before it; the first byte is XORed with a seed.
            val n: ByteArray = byteArrayOf()
            // Walking from the end means each byte is XORed with its predecessor's value before
            // that predecessor is changed.
            for (i in n.size - 1 downTo 1) {
                n[i] = (n[i].toInt() xor n[i - 1].toInt()).toByte()
            }
            val nK: Byte = 0xf6.toByte()
            // This guard keeps an empty array from throwing on index 0.
            if (n.isNotEmpty()) n[0] = (nK.toInt() xor n[0].toInt()).toByte()
            workName = String(n, Charsets.UTF_8)

            val k: ByteArray = byteArrayOf()
            for (i in k.size - 1 downTo 1) {
                k[i] = (k[i].toInt() xor k[i - 1].toInt()).toByte()
            }
            val kK: Byte = 0x8e.toByte()
            if (k.isNotEmpty()) k[0] = (kK.toInt() xor k[0].toInt()).toByte()
            storageKey = String(k, Charsets.UTF_8)
        }
    }

    private object WorkStarter : CallbackToFutureAdapter.Resolver<Result> {
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Result>): Any {
            GlobalScope.launch(Dispatchers.IO) {
                logger.info(StringDecoder.decode(byteArrayOf(), 161))

                // A null entry means nothing has been stored yet.
                val isFirst = KvStore.instance.getEntry(storageKey)
                val nowTime: Calendar = Calendar.getInstance()
                // A missing entry or a zero counter is a first run: the counter becomes 1 and no
                // time check is made.
                if (isFirst == null || isFirst.int1 == 0) {
                    logger.info(StringDecoder.decode(byteArrayOf(), 76) + isFirst?.int1 + ')')
                    EventBus.logEvent(StringDecoder.decode(byteArrayOf(), 194))
                    KvStore.instance.putInt(storageKey, 1)
                    completer.set(Result.Success())
                } else {
                    val beginTime: Calendar = Calendar.getInstance()
                    beginTime.timeInMillis = isFirst.updatedAt

                    val targetTime: Calendar = Calendar.getInstance()
                    // The target is 01:00:01.000 on the day after the last update. An update at
                    // 23:30 therefore unlocks the next count only 1.5 hours later.
                    targetTime.timeInMillis = isFirst.updatedAt
                    targetTime.`add`(Calendar.DAY_OF_MONTH, 1)
                    targetTime[Calendar.HOUR_OF_DAY] = 1
                    targetTime[Calendar.MINUTE] = 0
                    targetTime[Calendar.SECOND] = 1
                    targetTime[Calendar.MILLISECOND] = 0

                    val beginDate: String = WorkScheduler.formatCalendar(beginTime)
                    logger.debug(beginDate + StringDecoder.decode(byteArrayOf(), 135) + WorkScheduler.formatCalendar(targetTime) + StringCipher.decode(byteArrayOf(), 6) + WorkScheduler.formatCalendar(nowTime))
                    val result: Result

                    // The check is strict, so a run at exactly the target time counts as too
                    // early.
                    if (nowTime.after(targetTime)) {
                        logger.info(StringCipher.decode(byteArrayOf(), 42) + isFirst.int1 + StringCipher.decode(byteArrayOf(), 48) + (isFirst.int1 + 1) + ")")
                        EventBus.logEvent(StringCipher.decode(byteArrayOf(), 225))
                        KvStore.instance.putInt(storageKey, isFirst.int1 + 1)
                        result = Result.Success()
                    } else {
                        // When it is too early, the counter is left unchanged but Success is still
                        // reported, so rescheduling below still happens.
                        logger.warn(StringDecoder.decode(byteArrayOf(), 182) + isFirst.int1 + ")")
                        result = Result.Success()
                    }
                    completer.set(result)
                }

                // Next run: tomorrow at 01:00:01.
                val startNextWorkTime: Calendar = Calendar.getInstance()
                // This set call does not clear milliseconds, so the ones from getInstance carry
                // over.
                startNextWorkTime.set(nowTime.get(Calendar.YEAR), nowTime.get(Calendar.MONTH), nowTime.get(Calendar.DAY_OF_MONTH), 1, 0, 1)
                startNextWorkTime.add(Calendar.DAY_OF_MONTH, 1)
                // The delay is measured against a fresh clock reading, not nowTime.
                val time: Long = startNextWorkTime.timeInMillis - System.currentTimeMillis()
                val date: String = WorkScheduler.formatCalendar(startNextWorkTime)
                val seconds: Long = time / 1000L
                val minutes: Long = seconds / 60L
                val hours: Long = minutes / 60L
                // For example, 9000500 ms gives 9000 s, 150 min and 2 h, which logs as "2:30:0"
                // with no zero padding.
                val duration: String = "$hours:${minutes - hours * 60L}:${seconds - minutes * 60L}"
                logger.info(StringCipher.decode(byteArrayOf(), 204) + date + StringCipher.decode(byteArrayOf(), 147) + duration + ")")
                // Whole seconds are passed, so the leftover milliseconds are dropped.
                WorkScheduler.Planner.scheduleAppAlive(seconds)
            }

            return workName
        }
    }
}
