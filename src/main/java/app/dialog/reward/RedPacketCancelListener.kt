/*
 * Cancel button of the red-packet dialog: it emits -2 before closing the dialog, even if its state
 * was already saved.
 */
package app.dialog.reward

import android.view.View
import com.mc.cpyr.lib_common.dialog.vest.RedPacketDialog

class RedPacketCancelListener(
    @JvmField val dialog: RedPacketDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.emitResult(-2)
        dialog.dismissAllowingStateLoss()
    }
}
