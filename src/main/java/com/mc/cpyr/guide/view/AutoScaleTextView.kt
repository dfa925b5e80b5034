/*
 * Text view that shrinks its text size until the whole string, measured as one line, fits the
 * width inside its padding. A width change and every text change both call fitTextToWidth. It
 * binary-searches between the current text size and minTextSize, then applies the result in
 * pixels. minTextSize stays 0 until the field or setMinTextSize sets it.
 */
package com.mc.cpyr.guide.view

import android.content.Context
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils

class AutoScaleTextView(
    context: Context
) : AppCompatTextView(context, null) {

    @JvmField
    var minTextSize = 0f

    companion object {
       init {
            Base64Decoder.decodeBase64Xored(byteArrayOf(), 221)
       }
    }

    /**
     * Only width changes trigger a refit; a height-only change keeps the current size.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            // 字体大小自适应变化
            fitTextToWidth(text.toString(), w)
        }
    }

    public override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        // 文本变化，字体大小自适应变化
        fitTextToWidth(text.toString(), width)
    }


    fun fitTextToWidth(text: String?, maxWidth: Int) {
        if (maxWidth <= 0 || text == null || text.isEmpty()) {
            return
        }
        val targetWidth = maxWidth - paddingLeft - paddingRight
        Log.d(
            Base64Decoder.decodeBase64Xored(byteArrayOf(), 14),
            Base64Decoder.decodeBase64Xored(byteArrayOf(), 205) + targetWidth
        )
        // Width of the text at its current size
        val textWidth: Float? = paint.measureText(text)
        if (textWidth!! <= targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            return
        }

        // The search never goes above the current size, so text shrunk to 12px stays at 12px even
        // if the view later widens.
        var nextUp: Float = textSize
        var nextDown : Float = minTextSize
        Log.d(CrashUtils.xorDecodeString(byteArrayOf(), 168), CrashUtils.xorDecodeString(byteArrayOf(), 4) + nextUp + CrashUtils.xorDecodeString(byteArrayOf(), 154) + nextDown)

        // The search stops once the gap is under 0.5px, so 40 and 0 take 7 halvings. Each probe
        // measures with a copy of the paint, leaving the view's own paint unchanged.
        while (nextUp - nextDown > 0.5f) {
            val textSize = (nextUp + nextDown) / 2
            val measuredWidth: Float? = TextPaint(paint).also { it.textSize = textSize }.measureText(text)
            if (measuredWidth!! >= targetWidth) {
                nextUp = textSize
            } else {
                nextDown = textSize
            }
        }
        Log.d(
            Base64Decoder.decodeBase64Xored(byteArrayOf(), 5),
            CrashUtils.xorDecodeString(byteArrayOf(), 26) + nextDown
        )
        // nextDown is the largest probed size that measured narrower than the target, or
        // minTextSize if none did.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,     nextDown) // 最终获取即为合适大小

    }

    /**
     * This does not refit by itself; the new bound applies at the next size or text change.
     */
    fun setMinTextSize(minTextSize: Float) {
        this.minTextSize = minTextSize
    }
}
