/*
 * A text view that, when built, shows AppBootstrap.lsn plus a flag digit and sets its colour from
 * a decoded colour string.
 */
package com.tz.gg.zz.popup.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.debug.cache.AppBootstrap
import app.crash.util.o00O0O0o

class LSNTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs, defStyleAttr
) {
    init {
        // With lsn "abc", the text reads "abc-1" when enabled and "abc-0" when not.
        setText(AppBootstrap.lsn + "-" + if (AppBootstrap.isEnabled) 1 else 0)
        // parseColor throws if the decoded string isn't a valid colour.
        setTextColor(Color.parseColor(o00O0O0o.oOoo0oO0(byteArrayOf(), 199)))
    }
}
