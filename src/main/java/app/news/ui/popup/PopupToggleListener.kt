package app.news.ui.popup

import android.view.View
import android.widget.ImageView
import app.boot.tasks.LogRegistry
import com.tz.gg.zz.lock.v.popup.EasyPopup

class PopupToggleListener(
    val popup: EasyPopup,
    val iconView: ImageView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!popup.isShowing) {
            val log = LogRegistry.createDefaultLog()
            val bytes = byteArrayOf()
            // Undo the chained XOR, last byte first
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (bytes[0].toInt() xor 129).toByte()
            log.debug(String(bytes, Charsets.UTF_8))
            popup.showAsDropDown(iconView, 2, 0)
            iconView.isEnabled = false
        } else {
            val log = LogRegistry.createDefaultLog()
            val bytes = byteArrayOf()
            // Undo the chained XOR, last byte first
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (bytes[0].toInt() xor 74).toByte()
            log.debug(String(bytes, Charsets.UTF_8))
            popup.dismiss()
        }
    }
}
