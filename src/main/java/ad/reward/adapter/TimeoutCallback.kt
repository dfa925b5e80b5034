/*
 * Gives a subclass one cancellable timeout. startTimer replaces any running timer with a
 * main-dispatcher coroutine that waits the given milliseconds and then calls onTimeout.
 * cancelTimer stops it. Because only one job is held in timerJob, each start supersedes the
 * previous one.
 */
package ad.reward.adapter

import app.ad.listener.DefaultName
import app.logging2.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class TimeoutCallback {
    abstract fun onTimeout()

    var timerJob: Job? = null

    // 启动计时
    fun startTimer(duration: Long) {
        LogHelper.log(
            DefaultName,
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 82),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 1) + duration
        )
        // The old timer is cancelled first, so two timers never race. A duration of zero or less
        // therefore only stops the old timer.
        timerJob?.cancel()
        if (duration <= 0) return

        // GlobalScope ties the job to no lifecycle. It ends only by firing, by cancelTimer, or by
        // another startTimer.
        timerJob = GlobalScope.launch(Dispatchers.Main) {
            delay(duration)

            LogHelper.log(
                DefaultName,
                o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 185),
                o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 102)
            )
            onTimeout()
        }
    }

    // 取消计时
    fun cancelTimer() {
        if (timerJob == null) return

        LogHelper.log(
            DefaultName,
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 134),
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 18),
        )
        timerJob?.cancel()
        timerJob = null
    }
}
