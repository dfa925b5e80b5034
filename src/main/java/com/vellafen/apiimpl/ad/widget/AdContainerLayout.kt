/*
 * Provides a frame layout that, in mode 4, lays out its first child at a fixed content size and
 * scales it down or up to the container's width. onMeasure works out the scale and the container
 * height from the content's aspect ratio. onLayout then reads that stored scale, so it relies on
 * measure running before layout. In any other mode, or when a content size is not positive, both
 * passes fall back to plain FrameLayout behaviour.
 */
package com.vellafen.apiimpl.ad.widget

import android.content.Context
import android.widget.FrameLayout
import app.crypto.decode.Base64Decoder

class AdContainerLayout(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        init {
            Base64Decoder.decode(byteArrayOf(), 66)
        }
    }

    /**
     * Only the value 4 turns on scaled layout; other values keep normal FrameLayout layout.
     */
    var scaleMode: Int = 0
        set(value) {
            field = value
        }

    var contentWidth: Int = 0
        set(value) {
            field = value
        }

    var contentHeight: Int = 0
        set(value) {
            field = value
        }

    /**
     * Written by onMeasure and read by onLayout; it stays at 1.0 until a scaled measure pass has
     * run.
     */
    var scale: Float = 1.0f
        set(value) {
            field = value
        }

    // 模式 4 且内容尺寸有效时，按容器宽度等比缩放第一个子视图
    fun shouldScaleContent(): Boolean = scaleMode == 4 && contentWidth > 0 && contentHeight > 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (shouldScaleContent()) {
            val child = getChildAt(0) ?: return
            val containerWidth = right - left
            val containerHeight = bottom - top
            val availableWidth = containerWidth - paddingStart - paddingEnd
            val availableHeight = containerHeight - paddingTop - paddingBottom
            // The child box is kept at its unscaled content size and centred on the available
            // area. The default centre pivot of the scale then shrinks it into place. With content
            // 720 wide in 360 available, extraX is 180, so the box spans -180..540 and scales to
            // 0..360.
            val extraX = (contentWidth - availableWidth) / 2
            val extraY = (contentHeight - availableHeight) / 2
            val childLeft = paddingStart - extraX
            val childRight = containerWidth + extraX - paddingEnd
            val childTop = paddingTop - extraY
            val childBottom = containerHeight + extraY - paddingBottom
            child.scaleX = scale
            child.scaleY = scale
            child.layout(childLeft, childTop, childRight, childBottom)
        } else {
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    /**
     * The child is measured at exactly the content size rather than the container size, so the box
     * that onLayout builds matches its measured size. The container height is derived from the
     * scale instead of from heightMeasureSpec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (shouldScaleContent()) {
            val child = getChildAt(0)
            val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
            val availableWidth = width - paddingStart - paddingEnd
            // For example, with 360 px available and content 720x1280, the scale is 0.5 and the
            // height becomes padding plus 640.
            scale = availableWidth.toFloat() / contentWidth.toFloat()
            val height = paddingTop + (contentHeight * scale).toInt() + paddingBottom
            setMeasuredDimension(width, height)
            child?.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY),
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
