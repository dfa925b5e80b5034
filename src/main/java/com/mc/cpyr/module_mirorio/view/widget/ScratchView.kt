/*
 * Implements a scratch-off card: an opaque layer drawn over an optional cover image is erased
 * wherever the user drags a finger. The init block turns the first styled drawable into the cover
 * bitmap. onMeasure creates a view-sized scratch layer and configures the stroke paint, and
 * onTouchEvent extends one shared path. onDraw erases that path from the layer and paints the
 * layer over the cover. Because onDraw relies on the layer built in onMeasure, measuring must
 * happen before the first draw.
 */
package com.mc.cpyr.module_mirorio.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import app.logs.xlog.Logger2
import app.crypto.decode.impl.text.StringDecoder
import app.ui.databinding.resources.StyleableAttrs
import kotlin.math.abs

class ScratchView(context: Context) : View(context, null, 0) {
    private val log: Logger2.NamedLogger
        get() = Logger2.getLogger(ScratchView::class.java.simpleName)
    private var lastY = 0
    private var lastX = 0

    private val paint: Paint = Paint()
    private val path: Path = Path()

    private var scratchBitmap: Bitmap? = null
    private var scratchCanvas: Canvas? = null


    private var coverBitmap: Bitmap? = null

    init {
        val typedArray = context.obtainStyledAttributes(null, StyleableAttrs.attrIds)
        val drawable = typedArray.getDrawable(0)
        if (drawable != null) {
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            var bitmap: Bitmap
            if (drawable is BitmapDrawable) {
                //获取图片宽高
                if (w == drawable.intrinsicWidth && h == drawable.intrinsicHeight) {
                    //满足条件直接赋值即可
                    bitmap = drawable.bitmap
                } else {
                    //重新设定图片宽高
                    bitmap = Bitmap.createScaledBitmap(drawable.bitmap, w, h, true)
                }
            } else {
                // Drawables that are not bitmaps are rendered into a new bitmap at their intrinsic
                // size; the original bounds are saved here and restored afterwards, so the
                // drawable's own placement is left as it was.
                val bound = drawable.bounds
                val left = bound.left
                val top = bound.top
                val right = bound.right
                val bottom = bound.bottom
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, w, h)
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
                drawable.setBounds(left, top, right, bottom)
            }
            coverBitmap = bitmap
        }
        typedArray.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        coverBitmap?.let { canvas?.drawBitmap(it, 0f, 0f, null) }
        // DST_OUT clears layer pixels under the stroke, making scratched areas transparent so the
        // cover drawn beneath shows through.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        scratchCanvas?.drawPath(path, paint)
        canvas?.drawBitmap(scratchBitmap!!, 0f, 0f, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 创建一个与 View 相同大小的刮刮卡效果位图
        scratchBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        scratchCanvas = Canvas(scratchBitmap!!)


        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        // Each drag erases an 80-pixel-wide band with rounded ends and joins.
        paint.strokeWidth = 80f


        // The layer is refilled with a solid colour on every measure; scratched areas still
        // survive because onDraw erases the whole accumulated path again each time.
        scratchCanvas!!.drawColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 15)))
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                path.moveTo(x.toFloat(), y.toFloat())
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(x - lastX)
                val dy = abs(y - lastY)

                // Moves of three pixels or less on both axes are skipped: from (10,10), a move to
                // (12,13) is ignored, while (14,10) adds a segment and becomes the new reference
                // point.
                if (dx > 3 || dy > 3) {

                    path.lineTo(x.toFloat(), y.toFloat())

                    lastX = x
                    lastY = y
                }
            }
        }

        invalidate()
        // Returning true keeps the gesture's later events coming to this view, and every event,
        // including lift-off, triggers a redraw.
        return true
    }



}
