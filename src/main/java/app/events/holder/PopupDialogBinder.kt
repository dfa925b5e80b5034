/*
 * Wires a popup's inflated view so its link opens a confirm dialog. When EasyPopup inflates the
 * view, onInflate labels the link; a tap logs a debug message, dismisses the popup, then builds,
 * shows and recolors a two-button AlertDialog whose positive button goes to FinishOnClickListener
 * for the fragment.
 */
package app.events.holder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.crypto.decode.Base64Decoder
import app.boot.tasks.LogRegistry
import app.crash.util.CrashUtils
import com.tz.gg.zz.lock.v.popup.EasyPopup
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * View listener: sets up the link in the inflated popup view; tapping it dismisses the popup
 * and shows a confirm dialog.
 */
class PopupDialogBinder(val fragment: HomeFragment) : EasyPopup.OnViewInflateListener {
    override fun onInflate(view: View, popup: EasyPopup) {
        val resetLink = view.findViewById<View>(R.id.nb7) as TextView
        resetLink.text = Base64Decoder.decodeBase64Keyed(ByteArray(0), 164)
        resetLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val log = LogRegistry.getDefaultLog()
                // undo the chained XOR of the encoded message
                val bytes = ByteArray(0)
                // Walking from the end down, each byte is XORed with its still-encoded
                // predecessor, so the chain unwinds correctly only in this order.
                for (i in bytes.size - 1 downTo 1) {
                    bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                }
                bytes[0] = (250 xor bytes[0].toInt()).toByte()
                log.debug(String(bytes, Charsets.UTF_8))
                popup.dismiss()
                // requireContext throws if the fragment is no longer attached when the link is
                // tapped.
                val builder = AlertDialog.Builder(fragment.requireContext(), com.qq.e.R.style.Theme_AppCompat_Light_Dialog_Alert)
                builder.setTitle(Base64Decoder.decodeBase64Keyed(ByteArray(0), 35))
                builder.setMessage(CrashUtils.xorDecodeString(ByteArray(0), 116))
                builder.setPositiveButton(CrashUtils.xorDecodeString(ByteArray(0), 165), FinishOnClickListener(fragment))
                builder.setNegativeButton(CrashUtils.xorDecodeString(ByteArray(0), 20), NoOpClickListener)
                val dialog: AlertDialog = builder.create()
                dialog.show()
                // Buttons -1 (positive) and -2 (negative) exist only once the dialog is shown, so
                // recoloring must follow show().
                dialog.getButton(-1).setTextColor(Color.BLACK)
                dialog.getButton(-2).setTextColor(Color.BLACK)
            }
        })
    }
}
