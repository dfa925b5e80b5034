/*
 * Button whose text size an AutoSizeHelper scales from a base size. The helper attaches when the
 * view joins a window, and its scale listener is removed from the shared ProgressViewModel
 * progress on detach. Both steps are skipped in editor preview.
 */
package com.tz.gg.kits.textscale

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import app.ui.progress.ProgressViewModel
import app.text.autosize.AutoSizeHelper

class TextScaleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    @JvmField
    val textScaler = AutoSizeHelper(this, context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            textScaler.attach()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            ProgressViewModel.getInstance().progress.removeObserver(textScaler.scaleListener)
        }
    }

    /**
     * Records the base size in sp, then applies base times the current scale. For example, 14 at
     * scale 1.5 gives 21sp.
     */
    fun setBaseTextSize(textSize: Float) {
        textScaler.baseTextSize = textSize
        textScaler.textUnit = TypedValue.COMPLEX_UNIT_SP
        textScaler.textView.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            textSize * textScaler.scale
        )
    }
}
