/*
 * Runs the countdown for a CountDownCloseView. Each tick logs the time left, shows the view's
 * countSeconds in its title, then decrements it. On finish it hides the title, shows the close
 * icon and re-enables the view.
 */
package app.widgets

import android.os.CountDownTimer
import android.view.View
import com.mc.cpyr.lib_common.widgets.CountDownCloseView
import app.crash.util.o00O0O0o

internal class CountDownTick(
    private val mCountDownCloseView: CountDownCloseView,
    millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        CountDownCloseView.logOf(mCountDownCloseView).info(o00O0O0o.oOoo0oO0(byteArrayOf(),51) + millisUntilFinished)
        mCountDownCloseView.title.text = "${mCountDownCloseView.countSeconds}"
        // The decrement comes after the title is set, so each tick shows the count from before
        // that tick.
        mCountDownCloseView.countSeconds--
    }

    override fun onFinish() {
        CountDownCloseView.logOf(mCountDownCloseView).info(o00O0O0o.oOoo0oO0(byteArrayOf(),118))
        mCountDownCloseView.title.visibility = View.GONE
        mCountDownCloseView.closeIcon.visibility = View.VISIBLE
        cancel()
        mCountDownCloseView.isEnabled = true
    }
}
