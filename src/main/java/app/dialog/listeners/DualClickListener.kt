/*
 * Routes a toggle to one of two optional click listeners by its new state: true goes to
 * positiveListener and false goes to negativeListener.
 */
package app.dialog.listeners

import android.view.View
import ui.listener.ViewToggleListener

class DualClickListener(@JvmField val positiveListener: View.OnClickListener?, @JvmField val negativeListener: View.OnClickListener?) :
    ViewToggleListener {
    override fun onToggle(view: View, toggleState: Boolean): Boolean {
        if (toggleState) {
            if (positiveListener != null) {
                positiveListener.onClick(view)
            }
        } else if (negativeListener != null) {
            negativeListener.onClick(view)
        }
        // The toggle is reported as handled even when the chosen listener is null.
        return true
    }
}
