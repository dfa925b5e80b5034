package com.vellafen.baselib.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Ad container that tells its listener each time its size changes. */
class AdContainerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var onSizeChanged: ((AdContainerFrameLayout, Int, Int) -> Unit)? = null

    fun setOnSizeChanged(listener: (AdContainerFrameLayout, Int, Int) -> Unit) {
        onSizeChanged = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChanged?.invoke(this, w, h)
    }
}
