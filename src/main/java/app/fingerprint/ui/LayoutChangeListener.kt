/*
 * Delays placing the overlay until the action button has been laid out. It then shows the finger
 * overlay once, provided the fragment is still visible.
 */
package app.fingerprint.ui

import android.view.View
import app.main.core.module.binding.layout.AppContextHolder

class LayoutChangeListener(val fragment: FingerprintFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first, so the overlay is added on this layout pass only and not again on each
        // later relayout.
        v.removeOnLayoutChangeListener(this)
        if (fragment.isVisible) {
            fragment.fingerOverlay = fragment.fingerHelper.showFinger(
                (fragment.binding as AppContextHolder).contentLayout,
                (fragment.binding as AppContextHolder).actionButton,
                height = 130f
            )
        }
    }
}
