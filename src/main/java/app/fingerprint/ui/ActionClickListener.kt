/*
 * Reports a click event with the view model's parameters plus one added entry, then completes the
 * fragment's pending callback with true.
 */
package app.fingerprint.ui

import android.view.View
import app.debug.cache.EventBus
import app.crash.util.CrashUtils
import app.crash.util.o00O0O0o

class ActionClickListener(val fragment: FingerprintFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val params = fragment.viewModel.reportParams().toMutableMap()
        params[o00O0O0o.oOoo0oO0(byteArrayOf(), 179)] = o00O0O0o.oOoo0oO0(byteArrayOf(), 246)
        EventBus.report(CrashUtils.xorDecodeString(byteArrayOf(), 225), params)
        fragment.pendingCallback?.invoke(fragment, true)
        // Cleared so later taps still report the event but cannot invoke the callback a second
        // time.
        fragment.pendingCallback = null
    }
}
