/*
 * Fills its bounds with a solid color and rounds the corners by radius when radius is above 1. It
 * also gives views a matching outline. onBoundsChange copies the bounds into a float RectF that
 * both draw and getOutline use. Alpha, color filters and state changes are ignored. Intrinsic size
 * comes from size, with a 35 px fallback.
 */
package app.ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import app.base.util.dpToPx

class RoundRectDrawable(context: Context?, var color: Int) : Drawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var radius = 5.0f
    private val boundsF: RectF = RectF()
    val padding: Rect = Rect()
    val size: Point = Point()
    val pressedState = intArrayOf(
        android.R.attr.state_pressed
    )
    private var scale = 1f

    /**
     * Invalidates only when the radius actually changes, so repeated equal calls cause no redraw.
     */
    fun setRadius(`val`: Float) {
        if (radius != `val`) {
            radius = `val`
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        paint.color = color
        // Only a color of exactly Color.TRANSPARENT (0) skips drawing entirely.
        val transparent = (paint.color == Color.TRANSPARENT)
        if (transparent) {
            return
        }
        // A radius of 1 px or less falls back to a plain rectangle over the integer bounds.
        if (radius > 1f) {
            canvas.drawRoundRect(boundsF, radius, radius, paint)
        } else {
            canvas.drawRect(bounds, paint)
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(cf: ColorFilter?) = Unit

    override fun getIntrinsicHeight(): Int {
        // size.y of 0 or less counts as unset, so the height falls back to 35 px.
        return if (size.y > 0) size.y else 35
    }

    override fun getIntrinsicWidth(): Int {
        return if (size.x > 0) size.x else 35
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getOutline(outline: Outline) {
        if (radius > 1f) {
            outline.setRoundRect(
                boundsF.left.toInt(), boundsF.top.toInt(),
                boundsF.right.toInt(), boundsF.bottom.toInt(), radius
            )
        } else {
            outline.setRect(getBounds())
        }
        // An alpha of 1 marks the outline as fully opaque for any shadow the view casts.
        outline.alpha = 1.0F
    }

    override fun getPadding(padding: Rect): Boolean {
        // Own padding is reported only when all four sides are nonzero. For example, left 4 with
        // top 0 defers to Drawable, which clears padding and returns false.
        if (this.padding.left != 0 && this.padding.top != 0 && this.padding.right != 0 && this.padding.bottom != 0) {
            padding.set(this.padding)
            return true
        } else {
            return super.getPadding(padding)
        }
    }

    override fun isStateful(): Boolean {
        return super.isStateful()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        if (bounds != null) {
            boundsF.set(bounds)
        }
    }

    override fun onStateChange(state: IntArray): Boolean {
        return false
    }

    /**
     * The radius is 2 dp in pixels when a context is given, otherwise 5 px.
     */
    init {
        paint.setStyle(Paint.Style.FILL)
        radius = context?.dpToPx(2)?.toFloat() ?: 5.0f
    }
}
