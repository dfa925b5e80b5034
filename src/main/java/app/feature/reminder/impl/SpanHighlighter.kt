/*
 * Builds a decoded message that embeds a random number, colours that number with a decoded accent,
 * and sets the result as the host ad's content.
 */
package app.feature.reminder.impl

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class SpanHighlighter(private val host: BaseAdView) {

    fun highlight(): Boolean {
        // Random value from 1 to 10 inclusive, for example "7", which is later found and coloured.
        val suffix = (1..10).random().toString()
        val builder = StringBuilder()
        MessageBuilder.appendDecodedStringAlt(byteArrayOf(), 221, builder, suffix)
        val wrapped = MessageBuilder.appendDecodedReturn(byteArrayOf(), 4, builder)
        val task = host.ad

        val accent = Color.parseColor(Base64Decoder.decode(byteArrayOf(), 75))
        val needles = arrayOf(suffix)
        val span = SpannableString(wrapped)

        // When the parsed colour is 0 (fully transparent black), no span is added and the plain
        // text is still shown.
        if (accent != 0) {
            for (needle in needles) {
                if (needle == null) continue
                val idx = wrapped.indexOf(needle)
                // If the number is missing from the text, the loop stops and the text stays
                // uncoloured.
                if (idx < 0) break
                MessageBuilder.setForegroundSpan(accent, span, idx, idx + needle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        task.setContent(span)
        return true
    }
}
