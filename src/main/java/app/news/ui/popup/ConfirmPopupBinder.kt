/*
 * Wires a click handler into an inflated popup: tapping the view with id mhe logs a message,
 * dismisses the popup and opens an AlertDialog on the fragment's context. The dialog's positive
 * button passes control to FinishActivityListener, and the negative button uses NoOpClickListener.
 */
package app.news.ui.popup

import text.cipher.TextCipher
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.crypto.decode.Base64Decoder
import app.boot.tasks.LogRegistry
import com.qq.e.R
import com.tz.gg.zz.lock.v.popup.EasyPopup
import app.crash.util.CrashUtils

class ConfirmPopupBinder(val fragment: NewsFragment) : EasyPopup.OnViewInflateListener {
    override fun onInflate(view: View?, popup: EasyPopup?) {
        // The view is force-unwrapped, so a null view throws; if the layout has no mhe view, the
        // safe call wires nothing.
        view!!.findViewById<View>(net.ksandroidtyb.fgfctsspeed.cmx.R.id.mhe)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                val log = LogRegistry.createDefaultLog()
                log.debug(TextCipher.xorDecodeString(byteArrayOf(), 50))
                // The popup is dismissed before the dialog is built, so it is gone by the time the
                // dialog shows.
                popup!!.dismiss()
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                val builder = AlertDialog.Builder(
                    fragment.requireContext(),
                    R.style.Theme_AppCompat_Light_Dialog_Alert
                )
                builder.setTitle(CrashUtils.xorDecodeString(byteArrayOf(), 216))
                builder.setMessage(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 165))
                builder.setPositiveButton(
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 89),
                    FinishActivityListener(fragment)
                )
                builder.setNegativeButton(
                    CrashUtils.xorDecodeString(byteArrayOf(), 202),
                    NoOpClickListener
                )
                builder.create().show()
            }
        })
    }
}
