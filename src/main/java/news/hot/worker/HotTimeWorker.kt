/*
 * Refreshes the widget on the main thread each time it runs and schedules the next run for the
 * start of the next minute. delayFor reads the current second of the clock, clamps it to 0..59,
 * and returns the seconds remaining until the minute ends, in milliseconds.
 */
package news.hot.worker

import app.widget.hot.update.WidgetUpdater
import app.logging2.LogHelper
import com.vellafen.baselib.common.log.debug
import app.core.value.base.BaseToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.crash.util.o00O0O0o
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class HotTimeWorker :BaseToggle(){

    override suspend fun awaitEnabled(): Boolean {
        LogHelper.debug(
            o00O0O0o.oOoo0oO0(byteArrayOf(), 221),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 194)
        )
        withContext(Dispatchers.Main) {
            // Only the widget is redrawn; no data is reloaded here.
            WidgetUpdater.update()
        }
        return true
    }

    override fun delayFor(cnt: Int): Long {
        val cal = Calendar.getInstance()
        var sec = cal[Calendar.SECOND]
        // Clamping keeps the wait within 1..60 seconds.
        sec = max(0,sec)
        sec = min(59,sec)
        // wait until the next full minute
        val value = 60-sec
        val tag = o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 149)
        val builder = StringBuilder()
        o00O0oOo.oO0OOOo.oo000.OOO0.OOO0.o0OoOO00(byteArrayOf(), 235, builder, sec)
        LogHelper.debug(
            tag,
            builder.append(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 226)).append(value).toString()
        )
        // At second 45 this returns 15,000 ms; at second 0 it returns 60,000 ms, never zero.
        return value*1000L
    }

    companion object {
        init {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 176)
        }
    }

}
