/*
 * Deletes the file held in the host's pending state and clears that state. It then builds a
 * message around the freed amount, formatted with a unit, and stores it on the host's cached tab.
 * The tab's refer text is set first; its cookie is set last, to the message with the amount
 * coloured.
 */
package app.feature.reminder.impl

import android.graphics.Color
import android.text.SpannableString
import app.cache.util.FileUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class KeywordHighlighter(private val host: HighlightPlugin) {

    suspend operator fun invoke() {
        // Stays 0 when nothing is pending or deletion fails, so the message then shows a formatted
        // zero.
        var pendingSize = 0L
        host.pendingState.get()?.let { file ->
            if (FileUtils.delete(file.uri)) {
                // The total grows by the file's timestamp field, and only after a successful
                // delete.
                pendingSize = pendingSize + file.timestamp
            }
        }
        // Cleared even when deletion failed, so a repeat call finds nothing pending.
        host.pendingState.set(null)

        val sizeText = FileUtils.formatSizeWithUnit(pendingSize)
        val builder = StringBuilder()
        MessageBuilder.appendDecodedStringAlt(byteArrayOf(), 139, builder, sizeText)
        val base = MessageBuilder.appendDecodedReturn(byteArrayOf(), 162, builder)
        host.getCachedTab().refer = Base64Decoder.decode(byteArrayOf(), 235)

        val tab = host.getCachedTab()
        // Holds only the size text, so at most one span is applied.
        val keys = arrayOf(sizeText)
        val color = Color.parseColor(Base64Decoder.decode(byteArrayOf(), 120))
        val highlighted = SpannableString(base)
        // Colours the first occurrence of each key; stops at the first key that is not found.
        if (color != 0) {
            for (key in keys) {
                val start = base.indexOf(key)
                if (start < 0) {
                    break
                }
                // The end index is exclusive: a 5-character key found at 10 is coloured over 10 to
                // 15.
                MessageBuilder.setForegroundSpan(color, highlighted, start, key.length + start, 33)
            }
        }
        tab.cookie = highlighted
    }
}
