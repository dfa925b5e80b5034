/*
 * On each change, casts the emitted value to a progress pair and rewrites the footer, title and
 * subtitle texts of the fragment's main binding. Each text shows a number drawn from the pair and
 * highlights it with a colour and style span. The title count and remaining tries come from the
 * pair's key, and the subtitle then depends on the tries value stored on the fragment.
 */
package app.phrase.ui

import android.graphics.Color
import android.text.SpannableString
import app.common.crypto.strings.decode.StringDecoder
import app.common.text.span.SpanTextUtils
import app.ui.databinding.main.MainContentBinding
import app.cache.meta.Pair2 as ProgressState
import com.mc.cpyr.module_phrase.ui.PhraseFragment
import androidx.lifecycle.Observer as ChangeObserver
import support.text.TextDecoder

class CountHighlightObserver<T>(val fragment: PhraseFragment) : ChangeObserver<T> {
    override fun onChanged(o: T) {
        val state = o as ProgressState
        val attempt = state.value.total
        with(fragment) {
            val attemptBig = attempt.toString()
            val mainBinding = (binding as MainContentBinding)
            mainBinding.footerText.text =
                (StringDecoder.decode(byteArrayOf(), 62) + attemptBig + "").fmtHl(
                    attemptBig,
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), 36))
                )
        }
        val cacheMeta = state.key
        val threshold = cacheMeta.pageNumber
        // Counts pages left and clamps at zero: pageSize 10 with pageNumber 3 gives 7, and
        // pageNumber 12 gives 0, never a negative count.
        val ru = if (threshold < cacheMeta.pageSize) (cacheMeta.pageSize - threshold) else 0
        val pendingModelCount = ru.toString()
        with(fragment) {
            val mainBinding = (binding as MainContentBinding)
            mainBinding.titleText.text =
                (TextDecoder.decode(byteArrayOf(), 139) + pendingModelCount + "").fmtHl(
                    pendingModelCount,
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), 85))
                )
            // Stored on the fragment before the check below reads it. For example, flags 2 gives 3
            // tries, and flags 5 or more gives 0 or less.
            fragment.remainingTries = 5 - cacheMeta.flags
        }
        // When no tries are left, the subtitle is a plain decoded string with no highlight, so no
        // count is shown.
        if (fragment.remainingTries <= 0) {
            val mainBinding = (fragment.binding as MainContentBinding)
            mainBinding.subtitleText.text = TextDecoder.decode(byteArrayOf(), 243)
        } else {
            val bigRemain = fragment.remainingTries.toString()
            val mainBinding = (fragment.binding as MainContentBinding)
            val builder = StringBuilder()
            // Builds the subtitle in two decoded parts around the tries count, so the number sits
            // inside the text that fmtHl then searches.
            SpanTextUtils.appendDecoded(byteArrayOf(), 149, builder, bigRemain)
            val remainText = SpanTextUtils.finishDecoded(byteArrayOf(), 29, builder)
            mainBinding.subtitleText.text =
                remainText.fmtHl(bigRemain, Color.parseColor(StringDecoder.decode(byteArrayOf(), 178)))
        }
    }
}

/** Applies the colour and style spans to the first occurrence of [word] in this text. */
private fun String.fmtHl(word: String, color: Int): SpannableString {
    val spannable = SpannableString(this)
    // A colour of 0 skips styling, and the text is returned unspanned.
    if (color != 0) {
        val start = indexOf(word)
        if (start >= 0) {
            // The flag value 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge
            // does not extend the span.
            SpanTextUtils.setColorSpan(color, spannable, start, word.length + start, 33)
            SpanTextUtils.setStyleSpan(1, spannable, start, word.length + start, 33)
        }
    }
    return spannable
}
