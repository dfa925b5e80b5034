package app.dialog.reward

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.Observer
import app.animation.transition.AnimationEvent
import app.crash.util.CrashUtils
import app.util.message.MessageBuilder
import app.ui.binding.generated.CashDetailBinding

class RedPacketAmountObserver<T>(
    @JvmField val host: RedPacketDataLambda,
) : Observer<T> {

    override fun onChanged(t: T) {
        // This unchecked cast throws ClassCastException if the LiveData emits anything other than
        // an AnimationEvent.
        val value = t as AnimationEvent
        if (value.isRepeat()) {
            val hintView = (host.dialog.binding as CashDetailBinding).hintView
            val text = MessageBuilder.appendStringCharReturn(StringBuilder(), value.name, '\u5143')
            val amount = value.name
            val color = Color.parseColor(CrashUtils.xorDecodeString(byteArrayOf(), 70))
            val spannable = SpannableString(text)
            // Enlarges the amount inside the text and applies the colour span to it
            if (amount != null && color != 0) {
                // indexOf finds the first match. For example, the name "8.8" at the start of the
                // text gives start 0 and end 3. If the name is not found, the text is shown
                // without styling.
                val start = text.indexOf(amount)
                if (start >= 0) {
                    val end = amount.length + start
                    // With dip set to true, 53 is in density-independent pixels.
                    spannable.setSpan(AbsoluteSizeSpan(53, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    MessageBuilder.setForegroundSpan(color, spannable, start, amount.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            hintView.text = spannable
        }
    }

}
