package app.weather.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One cell of a broken-line chart: the day's point, and half a segment towards each neighbour's
 * point, so that the cells of a row join into one line. Values map linearly from
 * [minValue]..[maxValue] to the bottom..top of the cell.
 */
class BrokenLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }
    private var maxValue = 0
    private var minValue = 0
    private var lastValue = 0
    private var currentValue = 0
    private var nextValue = 0
    private var drawLeftLine = false
    private var drawRightLine = false

    fun setMaxValue(value: Int) { maxValue = value; invalidate() }
    fun setMinValue(value: Int) { minValue = value; invalidate() }
    fun setCurrentColor(color: String) { paint.color = Color.parseColor(color); invalidate() }
    fun setlastValue(value: Int) { lastValue = value; invalidate() }
    fun setCurrentValue(value: Int) { currentValue = value; invalidate() }
    fun setNextValue(value: Int) { nextValue = value; invalidate() }
    fun setDrawLeftLine(draw: Boolean) { drawLeftLine = draw; invalidate() }
    fun setDrawRightLine(draw: Boolean) { drawRightLine = draw; invalidate() }

    /** The height in the cell of a value; a range of zero puts every value in the middle. */
    fun yOf(value: Int): Float {
        val pad = 8f
        val span = maxValue - minValue
        val fraction = if (span == 0) 0.5f else (value - minValue).toFloat() / span
        return height - pad - fraction * (height - 2 * pad)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val y = yOf(currentValue)
        if (drawLeftLine) canvas.drawLine(0f, (yOf(lastValue) + y) / 2, x, y, paint)
        if (drawRightLine) canvas.drawLine(x, y, width.toFloat(), (y + yOf(nextValue)) / 2, paint)
        canvas.drawCircle(x, y, 6f, paint)
    }
}
