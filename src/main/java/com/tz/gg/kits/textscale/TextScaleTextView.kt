/*
 * Text view that scales its text the same way as the button: an AutoSizeHelper scales a base text
 * size. The helper attaches on window attach, and its listener is removed from the shared
 * ProgressViewModel progress on detach, except in editor preview. Each attach and detach also
 * writes a log message.
 */
package com.tz.gg.kits.textscale

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.ui.progress.ProgressViewModel
import app.text.autosize.AutoSizeHelper
import app.log.AppLog2
import app.security.strings.codec.impl.StringDecoder
import guard.strings.StringCipher

class TextScaleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Exposed as a Java field so callers can reach the helper directly.
     */
    @JvmField
    val textScaler = AutoSizeHelper(this, context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLog2.logMessage(StringDecoder.decode(byteArrayOf(), 13), StringCipher.decode(byteArrayOf(), 149))
        if (!isInEditMode) {
            textScaler.attach()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppLog2.logMessage(StringDecoder.decode(byteArrayOf(), 142), StringCipher.decode(byteArrayOf(), 52))
        if (!isInEditMode) {
            ProgressViewModel.getInstance().progress.removeObserver(textScaler.scaleListener)
        }
    }

    /**
     * The base is kept in sp and the shown size is base times scale, so 12 at scale 2 gives 24sp.
     */
    fun setBaseTextSize(textSize: Float) {
        textScaler.baseTextSize = textSize
        textScaler.textUnit = TypedValue.COMPLEX_UNIT_SP
        textScaler.textView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            textSize * textScaler.scale
        )
    }

    companion object {
        init {
            StringDecoder.decode(byteArrayOf(), 10)
        }
    }
}
