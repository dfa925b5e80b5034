/*
 * Back-press handler that either shows a toast or disables itself and closes the activity,
 * depending on what the Stopwatch returns.
 */
package app.ui.launch

import androidx.activity.OnBackPressedCallback
import app.base.component.StateSafeActivity
import app.router.core.Stopwatch
import app.weather.ui.showToast

/**
 * 双击返回键退出回调。
 * 如果两秒内按两次则退出应用。
 */
class ExitBackCallback(private val activity: StateSafeActivity) : OnBackPressedCallback(true) {
    /**
     * 计时器，用于判断两次按返回键的间隔。
     */
    private val exitTimer = Stopwatch()

    override fun handleOnBackPressed() {
        val reallyExit = exitTimer.restartIfExpired(2000) != -1L
        if (reallyExit) {
            showToast(activity,"再按一次退出")
        } else {
            // Disabled first so this callback stops intercepting later back presses.
            isEnabled = false
            activity.closeActivity()
        }
    }
}
