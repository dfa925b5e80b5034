/*
 * View sized to the top system window inset. It copies the window's system insets into a Rect and
 * measures itself with that top value as its height and the parent-given width. Insets are
 * captured only while the stored top is zero. A layout is requested when the new top differs from
 * the current measured height.
 */
package com.tz.gg.pipe.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import app.lib.base.log.core.AWLog
import app.logs.xlog.Logger2 as AWLogger
import app.security.strings.codec.impl.StringDecoder
import guard.strings.StringCipher

class AutoInsetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @JvmField
    val systemInsets = Rect()

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Once a positive top is stored, any later insets are passed through unchanged and the
        // Rect keeps its first values.
        if (systemInsets.top > 0) {
            return insets
        }
        systemInsets.left = insets.systemWindowInsetLeft
        systemInsets.top = insets.systemWindowInsetTop
        systemInsets.right = insets.systemWindowInsetRight
        systemInsets.bottom = insets.systemWindowInsetBottom
        if (AWLog.isLoggable(1)) {
            AWLogger.debug(
                StringCipher.decode(byteArrayOf(), 123) + systemInsets +
                        StringCipher.decode(byteArrayOf(), 197) + hashCode() +
                        StringDecoder.decode(byteArrayOf(), 161) + insets.isConsumed
            )
        }
        if (systemInsets.top != measuredHeight) {
            requestLayout()
        }
        return insets
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = measureDimension(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec))
        val h = measureDimension(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec))
        // Height comes only from the stored top inset, so before any insets arrive the view
        // measures 0 tall.
        setMeasuredDimension(w, systemInsets.top)
    }

    private fun measureDimension(measureSpecMode: Int, measureSpecSize: Int): Int {
        return measureSpecSize
    }

    companion object {
        init {
            StringCipher.decode(byteArrayOf(), 46)
        }
    }
}
