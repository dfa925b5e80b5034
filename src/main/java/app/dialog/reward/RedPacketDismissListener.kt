/*
 * Works the same way as the red-packet cancel button: it emits -2 first, then calls
 * dismissAllowingStateLoss.
 */
package app.dialog.reward

import android.view.View
import com.mc.cpyr.lib_common.dialog.vest.RedPacketDialog

class RedPacketDismissListener(
    @JvmField val dialog: RedPacketDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.apply {
            emitResult(-2)
            dismissAllowingStateLoss()
        }
    }
}
