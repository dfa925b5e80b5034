/*
 * Draws the wrapped drawable, then solid bars along the edges picked by the LEFT, TOP, RIGHT and
 * BOTTOM bits of gravity. Each bar reuses one scratch Rect, which is reset from bounds and
 * narrowed to borderWidth pixels on its side.
 */
package app.ui.drawable

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.appcompat.graphics.drawable.DrawableWrapper

@SuppressLint("RestrictedApi")
class BorderDrawable(drawable: Drawable) : DrawableWrapper(drawable) {
    var borderWidth = 1
    var borderColor = 0xFFEDEDED.toInt()
    var gravity: Int = Gravity.TOP
    /**
     * borderColor is read once, when the paint is first used in draw, so later changes to
     * borderColor do not reach the paint.
     */
    val paintLazy = lazy{
        Paint().apply {
            color = borderColor
            style = Paint.Style.FILL
        }
    }

    val paint: Paint
        get() = paintLazy.value

    override fun draw(canvas: Canvas) {
        wrappedDrawable.draw(canvas)
        val bounds = bounds
        // The full mask must match, so RIGHT (5) fails this test while FILL_HORIZONTAL (7) passes
        // both the left and right tests. With bounds 0..100 and borderWidth 1, the left bar spans
        // x 0 to 1.
        if ((gravity and Gravity.LEFT) == Gravity.LEFT) {
            scratchRect.set(bounds)
            scratchRect.right = scratchRect.left + borderWidth
            canvas.drawRect(scratchRect, paint)
        }
        if ((gravity and Gravity.TOP) == Gravity.TOP) {
            scratchRect.set(bounds)
            scratchRect.bottom = scratchRect.top + borderWidth
            canvas.drawRect(scratchRect, paint)
        }
        if ((gravity and Gravity.RIGHT) == Gravity.RIGHT) {
            scratchRect.set(bounds)
            scratchRect.left = scratchRect.right - borderWidth
            canvas.drawRect(scratchRect, paint)
        }
        if ((gravity and Gravity.BOTTOM) == Gravity.BOTTOM) {
            scratchRect.set(bounds)
            scratchRect.top = scratchRect.bottom - borderWidth
            canvas.drawRect(scratchRect, paint)
        }
    }

    val scratchRect = Rect()
}
