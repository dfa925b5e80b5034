/*
 * Horizontal row of three TextViews (label, main text and end text) inflated from a layout, with
 * properties that read and write their text. The single constructor reads initial text, sizes and
 * colours from the LabelLayout styleable. The setter methods afterwards change only the main and
 * end views.
 */
package com.dn.cxs.dragonking.weather.widget

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import net.ksandroidtyb.fgfctsspeed.cmx.R
import common.util.view.ext.CoroutineIntrinsics

class LabelLayout : LinearLayout {
    val labelView: TextView
    val textView: TextView
    val endView: TextView
    var label: CharSequence?
        get() = labelView.text
        set(value) {
            labelView.text = value
        }
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }
    var end: CharSequence?
        get() = endView.text
        set(value) {
            endView.text = value
        }

    constructor(context: Context) : super(context, null, 0) {
        // The inflated layout must start with three TextViews in label, text, end order, or the
        // casts below fail.
        View.inflate(context, R.layout.nqa, this)
        setOrientation(HORIZONTAL)
        labelView = getChildAt(0) as TextView
        textView = getChildAt(1) as TextView
        endView = getChildAt(2) as TextView
        // No AttributeSet is passed, so only theme values are read; the numeric indices below are
        // positions in R.styleable.LabelLayout.
        val a = context.obtainStyledAttributes(
            null, R.styleable.LabelLayout
        )
        text = a.getText(0)
        label = a.getText(4)
        end = a.getText(1)

        val textViewTextSize = a.getDimension(8, 0f)
        val textViewTextColor = a.getColorStateList(7)
        // A size of 0 or a missing colour leaves the layout's own value in place; sizes that are
        // set are applied in pixels.
        if (textViewTextSize != 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewTextSize)
        }
        if (textViewTextColor != null) {
            textView.setTextColor(textViewTextColor)
        }

        val labelViewTextSize = a.getDimension(6, 0f)
        val labelViewTextColor = a.getColorStateList(5)
        if (labelViewTextSize != 0f) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelViewTextSize)
        }
        if (labelViewTextColor != null) {
            labelView.setTextColor(labelViewTextColor)
        }

        val endViewTextSize = a.getDimension(3, 0f)
        val endViewTextColor = a.getColorStateList(2)
        if (endViewTextSize != 0f) {
            endView.setTextSize(TypedValue.COMPLEX_UNIT_PX, endViewTextSize)
        }
        if (endViewTextColor != null) {
            endView.setTextColor(endViewTextColor)
        }
        // Recycled only after every read, since a TypedArray must not be used once recycled.
        a.recycle()
    }

    fun setTextColor(color: Int) {
        CoroutineIntrinsics.applyTextColor(textView, color)
    }

    fun setTextSize(size: Float) {
        // Unlike the constructor, this uses the unit-less setTextSize, which treats size as sp.
        textView.setTextSize(size)
    }

    fun setEndColor(color: Int) {
        CoroutineIntrinsics.applyTextColor(endView, color)
    }

    fun setEndSize(size: Float) {
        endView.setTextSize(size)
    }
}
