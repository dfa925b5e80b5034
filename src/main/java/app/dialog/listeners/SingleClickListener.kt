/*
 * Forwards only toggles to the true state to an optional click listener and ignores toggles to
 * false.
 */
package app.dialog.listeners

import android.view.View
import ui.listener.ViewToggleListener

class SingleClickListener(@JvmField val listener: View.OnClickListener?) : ViewToggleListener {
    override fun onToggle(view: View, state: Boolean): Boolean {
        if (state) {
            listener?.onClick(view)
        }
        // Returns true in both states.
        return true
    }
}
