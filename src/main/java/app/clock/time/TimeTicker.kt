/*
 * Keeps one Calendar set to the current time and publishes it, with three strings formatted from
 * it, through observable state values. Construction computes the values once and then registers
 * timeReceiver on the application, and each matching broadcast recomputes them. The registered
 * flag gates both registration and removal, so onReady and onCleared each act once per cycle.
 */
package app.clock.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateFormat
import app.base.mvvm.RxBaseComponent
import app.logs.xlog.Logger2
import app.router.core.ReadyListener
import app.crypto.decode.Base64Decoder
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import app.crash.util.CrashUtils
import app.livedata.MutableStateValue

internal class TimeTicker : RxBaseComponent(), ReadyListener {
    private val logger: Logger2.NamedLogger = Logger2.getLogger(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 82))

    /**
     * The patterns are mutable and read on every refreshTime call, so a change shows at the next
     * refresh; timeText uses hourPattern, dateText minutePattern and weekText datePattern.
     */
    class DatePatterns {
        var hourPattern: String = CrashUtils.xorDecodeString(byteArrayOf(), 159)
        var minutePattern: String = CrashUtils.xorDecodeString(byteArrayOf(), 21)
        var datePattern: String = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 69)
    }

    private val patterns = DatePatterns()

    internal val timeText = MutableStateValue<CharSequence>()
    internal val dateText = MutableStateValue<CharSequence>()
    internal val weekText = MutableStateValue<CharSequence>()
    internal val calendarText = MutableStateValue<Calendar>()

    /**
     * The first access creates the instance and posts it to calendarText; after that the same
     * object is mutated in place, so every publish hands out that one Calendar.
     */
    val calendar: Calendar by lazy {
        Calendar.getInstance().also { calendarText.postValue(it) }
    }

    /**
     * True only between a successful register in onReady and the matching unregister in onCleared;
     * compareAndSet lets just one caller perform each change.
     */
    val registered = AtomicBoolean()

    /**
     * Either of the two actions in the when branch triggers refreshTime; any other action is
     * ignored.
     */
    private val timeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                CrashUtils.xorDecodeString(byteArrayOf(), 131),

                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 168) -> refreshTime()

            }

        }
    }

    /**
     * refreshTime runs first so the values exist before any broadcast can arrive; without it they
     * stay unset until the first matching broadcast.
     */
    init {
        refreshTime()
        onReady()
    }

    /**
     * The calendar is published before the three strings, all formatted from the same instant.
     */
    fun refreshTime() {
        calendar.setTimeInMillis(System.currentTimeMillis())
        calendarText.setValue(calendar)
        timeText.setValue(DateFormat.format(patterns.hourPattern, calendar))
        dateText.setValue(DateFormat.format(patterns.minutePattern, calendar))
        weekText.setValue(DateFormat.format(patterns.datePattern, calendar))
    }

    /**
     * If registration never happened or was already undone, nothing is called, so
     * unregisterReceiver is not asked to remove an unknown receiver.
     */
    override fun onCleared() {
        if (registered.compareAndSet(true, false)) {
            application.unregisterReceiver(timeReceiver)
            logger.info(CrashUtils.xorDecodeString(byteArrayOf(), 113))
        }

    }

    /**
     * Called from init; a later call is a no-op while registered, but after onCleared it registers
     * the receiver again.
     */
    override fun onReady() {
        if (registered.compareAndSet(false, true)) {
            application.registerReceiver(timeReceiver, IntentFilter().apply {
                addAction(CrashUtils.xorDecodeString(byteArrayOf(), 254))
                addAction(CrashUtils.xorDecodeString(byteArrayOf(), 47))
            })
            logger.info(CrashUtils.xorDecodeString(byteArrayOf(), 218))
        }

    }
}
