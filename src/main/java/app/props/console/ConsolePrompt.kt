/*
 * Counts calls to run. From the eighth call on, while the activity is alive, it reads a boolean
 * flag from the default MMKV store. If the flag is set it opens ConsoleFragment; otherwise it
 * shows a password-style dialog whose button is handled by ConfirmListener. ConfirmListener uses
 * the public store, flagKey and showFragment to set the flag and open the fragment when the code
 * matches.
 */
package app.props.console

import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.crypto.decode.Base64Decoder
import app.functional.ObserverFactory
import com.tencent.mmkv.MMKV

/** Once run often enough, shows ConsoleFragment, asking for a code first until one has been accepted */
class ConsolePrompt(private val activity: FragmentActivity) : Runnable {

    val store = MMKV.defaultMMKV()
    val flagKey = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 159)
    private var tickCount = 0
    private var dialog: AlertDialog? = null

    override fun run() {
        // tickCount is never reset, so calls 1 to 7 return here and every call from the eighth
        // passes.
        if (++tickCount < threshold) return
        if (activity.isDestroyed) return
        val unlocked = store.decodeBool(flagKey)
        if (unlocked) {
            showFragment()
        } else {
            // The dialog is built once and kept, so later runs only reshow a dismissed dialog
            // instead of stacking new ones.
            if (dialog == null) {
                val editText = EditText(activity).apply {
                    hint = xorDecodeString(byteArrayOf(), 11)
                    inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                    filters = arrayOf(InputFilter.LengthFilter(20))
                }
                dialog = AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog)
                    .setTitle(xorDecodeString(byteArrayOf(), 7))
                    .setView(editText)
                    .setPositiveButton(xorDecodeString(byteArrayOf(), 69), ConfirmListener(this, editText))
                    .create()
                dialog?.show()
            } else if (!dialog!!.isShowing) {
                dialog?.show()
            }
        }
    }

    fun showFragment() {
        val fm = activity.supportFragmentManager
        ObserverFactory.observe(
            observable = ConsoleFragment().showForResult(fm, xorDecodeString(byteArrayOf(), 97))
        ) { }
    }

    companion object {
        private const val threshold = 8
    }
}
