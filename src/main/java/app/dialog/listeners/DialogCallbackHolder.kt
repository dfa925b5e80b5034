/*
 * Adapts two optional Boolean callbacks to DismissListener: onShow passes true to showCallback and
 * onDismiss passes true to dismissCallback, and a null callback is skipped.
 */
package app.dialog.listeners

import app.data.resource.ResultCallback
import ui.listener.DismissListener

class DialogCallbackHolder(
    @JvmField val showCallback: ResultCallback<Boolean>?,
    @JvmField val dismissCallback: ResultCallback<Boolean>?
) : DismissListener {
    override fun onShow() {
        if (showCallback != null) {
            showCallback.accept(true)
        }
    }

    override fun onDismiss() {
        // The local copy lets the null check smart-cast the property.
        val dismissCallback = dismissCallback
        if (dismissCallback != null) {
            dismissCallback.accept(true)
        }
    }
}
