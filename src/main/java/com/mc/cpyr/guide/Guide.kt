/*
 * Builds and shows a guide overlay over an activity. The Builder collects a Configuration and a
 * list of LayoutProvider components and refuses to build without a target view. show inflates each
 * component into a MaskView added to the window's decor view, and dismiss removes it. MaskView
 * draws a dim layer with a cleared rounded hole around the target, lays each child out around that
 * hole, and consumes every touch, reporting on ACTION_UP whether the target was hit. The mask
 * field is non-null exactly while the overlay is attached, which makes repeated show or dismiss
 * calls do nothing.
 */
package com.mc.cpyr.guide

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mc.cpyr.guide.config.BuildException
import ui.layout.LayoutProvider
import ui.listener.DismissListener
import ui.listener.ViewToggleListener

/**
 * A guide overlay: dims the activity, leaves a rounded hole around the target view and places
 * the components around that hole. A component's width is its anchor (1 left, 2 top, 3 right,
 * 4 bottom, 5 over the target), its height how it lines up (16 start, 32 end, 48 centre), its
 * gravity and padding the x and y offsets in dp.
 */
class Guide private constructor(
    private val configuration: Configuration,
    private val components: List<LayoutProvider>
) {
    private var mask: MaskView? = null

    val isShowing: Boolean
        get() = mask != null

    fun show(activity: Activity) {
        // A second show is ignored, so one guide attaches at most one mask.
        if (mask != null) return
        val decor = activity.window.decorView as ViewGroup
        val view = MaskView(activity)
        val inflater = LayoutInflater.from(activity)
        for (component in components) {
            // Children are added in component order; onLayout relies on this when it pairs child i
            // with components[i].
            view.addView(component.inflate(inflater))
        }
        // Added to the decor view at full size, so it lies over the activity's content.
        decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mask = view
        configuration.visibilityListener?.onShow()
    }

    fun dismiss() {
        val view = mask ?: return
        // Cleared before removal, so isShowing is already false when onDismiss runs.
        mask = null
        (view.parent as? ViewGroup)?.removeView(view)
        configuration.visibilityListener?.onDismiss()
    }

    /** [dismiss], under the name the guide's listeners call. */
    fun o0ooo000() = dismiss()

    class Configuration {
        var targetView: View? = null
        // Alpha of the black dim layer, from 0 (clear) to 255 (opaque); the Builder clamps it.
        var alpha: Int = 255
        // Corner radius of the hole in pixels, used for both axes.
        var corner: Int = 0
        // Pixels added on each side of the target to form the hole; a target 100 wide with padding
        // 8 gives a hole 116 wide.
        var padding: Int = 0
        /** Whether the overlay takes the target's touches too (false: a touch on the target goes to the target listener). */
        var overlayTarget: Boolean = false
        // When true, a tap that is not passed to the target dismisses the guide.
        var outsideTouchable: Boolean = false
        var visibilityListener: DismissListener? = null
        var targetClickListener: ViewToggleListener? = null
    }

    class Builder {
        /**
         * Passed to the built Guide as the same object, not copied, so changes made after
         * createGuide still affect that guide. overlayTarget has no builder setter and is set only
         * through this object.
         */
        val configuration = Configuration()
        private val components = ArrayList<LayoutProvider>()

        fun setTargetView(view: View) = apply { configuration.targetView = view }
        /**
         * Out-of-range values are clamped; for example, 300 becomes 255 and -5 becomes 0.
         */
        fun setAlpha(alpha: Int) = apply { configuration.alpha = alpha.coerceIn(0, 255) }
        fun setHighlightCorner(corner: Int) = apply { configuration.corner = corner }
        fun setHighlightPadding(padding: Int) = apply { configuration.padding = padding }
        fun setOutsideTouchable(touchable: Boolean) = apply { configuration.outsideTouchable = touchable }
        fun setOnVisibilityChangedListener(listener: DismissListener) = apply { configuration.visibilityListener = listener }
        fun setOnTargetClickListener(listener: ViewToggleListener) = apply { configuration.targetClickListener = listener }
        fun addComponent(component: LayoutProvider) = apply { components.add(component) }

        /**
         * Throws BuildException when no target view was set. The component list is copied, so
         * later addComponent calls do not change this guide.
         */
        fun createGuide(activity: Activity): Guide {
            if (configuration.targetView == null) {
                throw BuildException("target view is missing")
            }
            return Guide(configuration, ArrayList(components))
        }
    }

    private inner class MaskView(context: Context) : FrameLayout(context) {
        private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private val hole = RectF()

        init {
            // FrameLayout skips onDraw by default; this turns it on so the dim layer and the hole
            // are drawn.
            setWillNotDraw(false)
            // With a software layer, the CLEAR xfermode erases only this view's pixels, so the
            // hole shows the content beneath instead of black.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // The alpha is read once here, so changing configuration.alpha after show does not
            // affect this mask.
            dimPaint.color = Color.argb(configuration.alpha, 0, 0, 0)
        }

        private fun targetRect(): RectF {
            // Without a target the hole is empty, so nothing is cleared and every tap counts as
            // outside.
            val target = configuration.targetView ?: return hole.apply { setEmpty() }
            val t = IntArray(2)
            val m = IntArray(2)
            target.getLocationInWindow(t)
            // Both window positions are taken so the hole is in this view's coordinates; a target
            // at window x 300, with the mask at x 0 and padding 10, gives left 290.
            getLocationInWindow(m)
            val p = configuration.padding
            hole.set(
                (t[0] - m[0] - p).toFloat(), (t[1] - m[1] - p).toFloat(),
                (t[0] - m[0] + target.width + p).toFloat(), (t[1] - m[1] + target.height + p).toFloat()
            )
            // The same RectF is reused and returned each time, so a caller must not keep it across
            // calls.
            return hole
        }

        override fun onDraw(canvas: Canvas) {
            // The whole view is dimmed first and the hole cleared afterwards; in the reverse order
            // the dim layer would cover the hole.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            val r = targetRect()
            val c = configuration.corner.toFloat()
            canvas.drawRoundRect(r, c, c, clearPaint)
        }

        /**
         * Positions each child by hand instead of by FrameLayout gravity, using the sizes from
         * FrameLayout's measure pass.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            val r = targetRect()
            val density = resources.displayMetrics.density
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // A child without a matching component is skipped and not laid out here.
                val component = components.getOrNull(i) ?: continue
                val w = child.measuredWidth
                val h = child.measuredHeight
                // gravity and padding are read as dp offsets; gravity 10 at density 3 moves the
                // child 30 px to the right.
                val dx = (component.gravity * density).toInt()
                val dy = (component.padding * density).toInt()
                val rect = Rect()
                // Any anchor other than 1 to 4 centres the child over the hole on both axes and
                // ignores the component's height.
                when (component.width) {
                    // Anchor 1 puts the child's right edge on the hole's left edge; 2 puts its
                    // bottom on the hole's top, 3 its left on the hole's right, and 4 its top on
                    // the hole's bottom.
                    1 -> { rect.left = r.left.toInt() - w; rect.top = lineUp(component.height, r.top, r.bottom, h) }
                    2 -> { rect.top = r.top.toInt() - h; rect.left = lineUp(component.height, r.left, r.right, w) }
                    3 -> { rect.left = r.right.toInt(); rect.top = lineUp(component.height, r.top, r.bottom, h) }
                    4 -> { rect.top = r.bottom.toInt(); rect.left = lineUp(component.height, r.left, r.right, w) }
                    else -> { rect.left = lineUp(48, r.left, r.right, w); rect.top = lineUp(48, r.top, r.bottom, h) }
                }
                rect.offset(dx, dy)
                child.layout(rect.left, rect.top, rect.left + w, rect.top + h)
            }
        }

        /**
         * Lines up a child of the given size along a span: 16 aligns the start edges, 32 the end
         * edges, and anything else centres it. For a span from 100 to 200 and size 40, these give
         * 100, 160 or 130.
         */
        private fun lineUp(fit: Int, start: Float, end: Float, size: Int): Int = when (fit) {
            16 -> start.toInt()
            32 -> end.toInt() - size
            else -> ((start + end) / 2 - size / 2f).toInt()
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                // The hit test uses the same hole, padding included, so a tap inside the padding
                // but outside the target counts as on the target.
                val onTarget = targetRect().contains(event.x, event.y)
                val target = configuration.targetView
                // With overlayTarget true, even a tap on the target takes the outside branch and
                // reports this mask view with false.
                if (onTarget && !configuration.overlayTarget && target != null) {
                    configuration.targetClickListener?.onToggle(target, true)
                } else {
                    configuration.targetClickListener?.onToggle(this, false)
                    if (configuration.outsideTouchable) {
                        dismiss()
                    }
                }
            }
            // Every touch is consumed, so no view under the overlay, the target included, receives
            // it; the target hears of taps only through targetClickListener.
            return true
        }
    }
}
