package app.news.ui.popup

import android.widget.ImageView
import android.widget.PopupWindow
import app.boot.tasks.LogRegistry

class PopupDismissListener(private val view: ImageView) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        LogRegistry.createDefaultLog()
            .debug(String(
            byteArrayOf().also { bytes ->
                for (i in bytes.size - 1 downTo 1) {
                    bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                }
                bytes[0] = (150 xor bytes[0].toInt()).toByte()
            },
            Charsets.UTF_8
        ))
        view.postDelayed({ view.setEnabled(true) }, 200)
    }
}
