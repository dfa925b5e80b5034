/*
 * Fills its bounds with color only when color is nonzero, and reports the constructor value as
 * both intrinsic width and height without unit conversion. The Paint and Rect come from the
 * factory lambdas on first use and are reused afterwards.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class TintedRectDrawable(dp: Int) : Drawable() {
    private val width = dp
    private val height = dp
    private val paintLazy = lazy(PaintFactory.instance)
    private val rectLazy = lazy(RectFactory.instance)

    private val paint: Paint
        get() {
            return paintLazy.value
        }
    val rect: Rect
        get() {
            return rectLazy.value
        }

    var color: Int = 0

    override fun draw(canvas: Canvas) {
        // The default of 0 skips drawing, so a fully transparent black color is never painted.
        if (color != 0) {
            paint.color = color
            rect.set(bounds)
            rect.left += 0
            rect.top += 0
            rect.right += 0
            rect.bottom += 0
            canvas.drawRect(rect, paint)
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height
}
