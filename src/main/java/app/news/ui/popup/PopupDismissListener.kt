/*
 * Logs a debug line when the popup closes, then re-enables the anchor icon 200 ms later.
 */
package app.news.ui.popup

import text.cipher.TextCipher
import android.widget.ImageView
import android.widget.PopupWindow
import app.boot.tasks.LogRegistry

class PopupDismissListener(private val view: ImageView) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        LogRegistry.createDefaultLog()
            .debug(TextCipher.xorDecodeString(byteArrayOf(), 150))
        view.postDelayed({ view.setEnabled(true) }, 200)
    }
}
