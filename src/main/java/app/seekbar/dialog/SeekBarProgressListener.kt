/*
 * Keeps three layouts in step with the seek bar. On each progress change it clears all three,
 * selects the layout for progress 0, 1 or 2, logs an analytics event for user-made changes, and
 * then passes the progress to applyScaleFrom.
 */
package app.seekbar.dialog

import android.widget.SeekBar
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus

class SeekBarProgressListener(@JvmField val controller: GuideTourFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Clearing all three first leaves at most one layout selected. A progress outside 0 to 2
        // leaves none selected, but it is still applied.
        GuideTourFragment.getBinding(controller).controlsLayout.setSelected(false)
        GuideTourFragment.getBinding(controller).progressLayout.setSelected(false)
        GuideTourFragment.getBinding(controller).bottomLayout.setSelected(false)
        when (progress) {
            0 -> {
                GuideTourFragment.getBinding(controller).controlsLayout.setSelected(true)
                // fromUser is false for programmatic setProgress calls, so those changes log no
                // event.
                if (fromUser) EventBus.AnalyticsTracker.logEvent(CrashUtils.xorDecodeString(ByteArray(0), 20))
            }

            1 -> {
                GuideTourFragment.getBinding(controller).progressLayout.setSelected(true)
                if (fromUser) EventBus.AnalyticsTracker.logEvent(Base64Decoder.decodeBase64Keyed(ByteArray(0), 24))
            }

            2 -> {
                GuideTourFragment.getBinding(controller).bottomLayout.setSelected(true)
                if (fromUser) EventBus.AnalyticsTracker.logEvent(CrashUtils.xorDecodeString(ByteArray(0), 92))
            }
        }
        GuideTourFragment.applyScaleFrom(controller, progress)
    }

    /**
     * Touch start and stop need no handling because all the work happens in onProgressChanged.
     */
    override fun onStartTrackingTouch(bar: SeekBar?) {
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
    }
}
