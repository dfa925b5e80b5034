/*
 * Turns plain text into a SpannableStringBuilder in which two fixed phrases from LinkActions
 * become clickable. Each phrase is looked up in the input and, if present, wrapped in a
 * LinkClickSpan that carries its action. On click, the span clears the TextView's highlight and
 * runs the action.
 */
package app.startup.lifecycle.callback.link

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.base.component.AppHolder
import app.base.mvvm.RxBaseComponent
import app.cache.util.ThemeUtils
import app.debug.cache.EventBus
import app.startup.lifecycle.log.reportStatus
import app.startup.lifecycle.log.reportWarning
import app.strings.codec.decode.impl.decodeBase64
import app.livedata.MutableStateValue
import support.text.decodeXor

class LinkTextViewModel : RxBaseComponent() {
    val linkText = MutableStateValue<CharSequence>()
    val plainText = MutableStateValue<CharSequence>()

    /**
     * Works on a copy of the input, so the caller's text is left untouched; a phrase that is
     * absent simply gets no span.
     */
    fun buildLinkedText(text: CharSequence): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        setClickSpan(spannable, LinkActions.firstText, LinkActions.firstAction)
        setClickSpan(spannable, LinkActions.secondText, LinkActions.secondAction)
        return spannable
    }

    fun setClickSpan(
        sb: SpannableStringBuilder,
        text: String,
        action: () -> Unit
    ) {
        // Only the first match is linked. For example, "ab" in "xabab" gives index 1 and a span
        // over 1..3.
        val index = sb.indexOf(text)
        if (index == -1) return
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase out of the link.
        sb.setSpan(
            LinkClickSpan(action),
            index,
            index + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * The two actions are created once with this object, while the phrases are rebuilt each time
     * they are read.
     */
    object LinkActions {
        // Decoded on every access
        val firstText: String
            get() = decodeBase64(byteArrayOf(), 181)
        val secondText: String
            get() = decodeXor(byteArrayOf(), 185)
        val firstAction: () -> Unit = {
            EventBus.instance.logEvent(decodeBase64(byteArrayOf(), 168))
            reportWarning()
        }

        val secondAction: () -> Unit = {
            EventBus.instance.logEvent(decodeBase64(byteArrayOf(), 252))
            reportStatus()
        }
    }

    class LinkClickSpan(private val action: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            if (widget is TextView) {
                // A transparent highlight stops the tapped link from showing a coloured selection
                // background.
                widget.setHighlightColor(Color.TRANSPARENT)
            }
            action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the default link style first; the theme colour and underline
            // set below then override it.
            super.updateDrawState(ds)
            ds.color =
                ThemeUtils.getPrimaryColor(AppHolder.baseAppComponent.application) // Link color
            ds.isUnderlineText = true  // Underline the text
        }
    }
}
