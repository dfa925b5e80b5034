/*
 * Bridges DismissListener show and dismiss events to two optional Boolean callbacks, passing true
 * each time; a null callback makes that event a no-op.
 */
package app.dialog.listeners

import app.data.resource.ResultCallback
import ui.listener.DismissListener

class DialogDismissCallbacks(@JvmField val showCallback: ResultCallback<Boolean>?,
                             @JvmField val dismissCallback: ResultCallback<Boolean>?) : DismissListener {
    override fun onShow() {
        showCallback?.accept(true)
    }

    override fun onDismiss() {
        dismissCallback?.accept(true)
    }
}
