package app.events.holder

import android.view.View
import android.widget.ImageView
import app.boot.tasks.LogRegistry
import com.tz.gg.zz.lock.v.popup.EasyPopup

/**
 * View click listener: shows the popup below the view, or dismisses it when it is already showing.
 */
class PopupToggleListener(val popup: EasyPopup, val toggleView: ImageView) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!popup.isShowing) {
            val log = LogRegistry.getDefaultLog()
            // undo the chained XOR of the encoded message
            val bytes = ByteArray(0)
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (bytes[0].toInt() xor 202).toByte()
            log.debug(String(bytes, Charsets.UTF_8))
            popup.showAsDropDown(toggleView, 2, 0)
            toggleView.isEnabled = false
        } else {
            val log = LogRegistry.getDefaultLog()
            // undo the chained XOR of the encoded message
            val bytes = ByteArray(0)
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (bytes[0].toInt() xor 245).toByte()
            log.debug(String(bytes, Charsets.UTF_8))
            popup.dismiss()
        }
    }
}
