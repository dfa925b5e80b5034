/*
 * Toggles an EasyPopup on each click: a hidden popup drops down under iconView with a horizontal
 * offset of 2, and a showing one is dismissed.
 */
package app.news.ui.popup

import text.cipher.TextCipher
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
            log.debug(TextCipher.xorDecodeString(byteArrayOf(), 129))
            popup.showAsDropDown(iconView, 2, 0)
            // The icon stays disabled while the popup shows, and this listener never re-enables
            // it.
            iconView.isEnabled = false
        } else {
            val log = LogRegistry.createDefaultLog()
            log.debug(TextCipher.xorDecodeString(byteArrayOf(), 74))
            popup.dismiss()
        }
    }
}
