/*
 * When a popup window is dismissed, logs a debug message through the default log, then re-enables
 * the given ImageView 200 ms later by posting to that view.
 */
package app.events.holder

import android.widget.ImageView
import android.widget.PopupWindow
import app.boot.tasks.LogRegistry

class DismissEnableListener(@JvmField val imageView: ImageView) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        LogRegistry.getDefaultLog().debug(chainXorDecode(byteArrayOf(), 212))
        imageView.postDelayed({ imageView.isEnabled = true }, 200L)
    }

    // Undoes the chained XOR applied to an embedded string.
    private fun chainXorDecode(bytes: ByteArray, key: Int): String {
        // Works from the last byte down to index 1, XORing each byte with its predecessor, which
        // is still in encoded form. Byte 0 is then XORed with the key. The array is changed in
        // place.
        for (i in bytes.size - 1 downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (key xor bytes[0].toInt()).toByte()
        return String(bytes, Charsets.UTF_8)
    }
}
