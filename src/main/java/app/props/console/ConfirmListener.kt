/*
 * Handles the code prompt's button. It dismisses the dialog and clears the field, then compares
 * the typed text with a prefix, today's date in a decoded pattern and a suffix. A match stores the
 * owner's flag and opens the owner's fragment.
 */
package app.props.console

import android.content.DialogInterface
import android.widget.EditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConfirmListener(
    private val owner: ConsolePrompt,
    private val input: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val entered = input.text.toString()
        di.dismiss()
        // Clearing here means the dialog, which ConsolePrompt keeps and reshows, opens empty next
        // time.
        input.setText("")
        val today = SimpleDateFormat(
            xorDecodeString(byteArrayOf(), 150),
            Locale.getDefault()
        ).format(Date())
        // The accepted code is a decoded prefix, today's date and a decoded suffix
        val prefixBytes = byteArrayOf()
        var index = 8
        while (index >= 1) {
            prefixBytes[index] = (prefixBytes[index].toInt() xor prefixBytes[index - 1].toInt()).toByte()
            index--
        }
        prefixBytes[0] = (34 xor prefixBytes[0].toInt()).toByte()
        val suffixBytes = byteArrayOf(-101)
        suffixBytes[0] = (173.toByte().toInt() xor suffixBytes[0].toInt()).toByte()
        val expected = String(prefixBytes, Charsets.UTF_8) + today + String(suffixBytes, Charsets.UTF_8)
        if (entered == expected) {
            // Once this flag is set, later ConsolePrompt runs skip the dialog.
            owner.store.encode(owner.flagKey, true)
            owner.showFragment()
        }
    }
}
