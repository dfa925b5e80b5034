/*
 * Shows the finger guide after the action button's first layout, for the case where onFirstVisible
 * found the button not yet laid out.
 */
package app.finger.ui.result

import android.view.View

class LayoutChangeListener(private val fragment: FingerResultFragment):
    View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregisters before showing, so later layout passes do not add another finger.
        v.removeOnLayoutChangeListener(this)
        if (fragment.isVisible) {
            fragment.fingerView = fragment.fingerHelper.showFinger(fragment.binding.contentLayout,
                fragment.binding.actionButton, height = 130f)
        }
    }
}
