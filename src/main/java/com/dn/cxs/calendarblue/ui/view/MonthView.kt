/*
 * Draws custom month cells for the haibin calendar view: a rounded square highlight, a corner dot
 * with a short scheme label, and the Gregorian day above the lunar text. The constructor sizes the
 * dot paints and precomputes the label baseline. onDrawSelected draws the selection highlight.
 * onDrawText draws today's fill, the scheme marker and both text lines, resetting the inherited
 * month paints on every call before it applies weekend and festival colours.
 */
package com.dn.cxs.calendarblue.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import app.common.util.ImageLoader.CoroutineIntrinsics
import app.logs.xlog.Logger2
import com.haibin.calendarview.Calendar
import net.ksandroidtyb.fgfctsspeed.cmx.R

class MonthView : com.haibin.calendarview.MonthView {

    private val schemeTextPaint = Paint()

    private val titlePaint = Paint()

    private val schemeDotPaint = Paint()

    private val holidayPaint = Paint()
    /**
     * Radius of the scheme dot in pixels, converted once from 7dp in the constructor; dotMargin is
     * the dot's 2dp inset from the cell's top-right corner.
     */
    private var dotRadius = 0f
    private var dotMargin = 0

    /**
     * Baseline offset of the scheme label, measured from y plus dotMargin; the constructor sets it
     * once from schemeDotPaint's font metrics.
     */
    private var schemeTextY = 0f

    /**
     * These three fields hold color resource IDs, not ARGB values, so each must go through
     * resources.getColor before it is set on a Paint.
     */
    private val normalRingColor = R.color.m7x

    private val outerRingColor = R.color.sxi

    private val todayColor = R.color.jdy

    constructor(context: Context) : super(context) {
        schemeTextPaint.textSize = dp2px(context, 8f).toFloat()
        schemeTextPaint.color = -0x1
        schemeTextPaint.isAntiAlias = true
        schemeTextPaint.isFakeBoldText = true
        titlePaint.color = -12018177
        titlePaint.isAntiAlias = true
        titlePaint.textAlign = Paint.Align.CENTER

        schemeDotPaint.isAntiAlias = true
        schemeDotPaint.style = Paint.Style.FILL
        schemeDotPaint.textAlign = Paint.Align.CENTER
        schemeDotPaint.isFakeBoldText = true
        schemeDotPaint.color = -0x1
        holidayPaint.isAntiAlias = true
        holidayPaint.style = Paint.Style.FILL
        holidayPaint.color = 0xFFEAEAEA.toInt() // eaeaea
        dotRadius = dp2px(getContext(), 7f).toFloat()
        dotMargin = dp2px(getContext(), 2f)
        dp2px(context, 2f)

        // Centres the label vertically on the dot: half the text height, plus dotRadius minus
        // descent, then moved down 1dp. With top -10, bottom 3, descent 2 and dotRadius 19, that
        // gives 6.5 + 17 = 23.5 before the 1dp shift.
        val fontMetrics = schemeDotPaint.fontMetrics
        val distanceToCenter = dotRadius - fontMetrics.descent
        val baseLineY: Float = (fontMetrics.bottom - fontMetrics.top) / 2 + distanceToCenter
        schemeTextY = baseLineY + dp2px(getContext(), 1f)

    }



    public override fun onPreviewHook() {
        titlePaint.textSize = CoroutineIntrinsics.spToPx(getContext(), 6).toFloat()

        val min = if (mItemWidth > mItemHeight) mItemHeight else mItemWidth
        val width: Int = min / 11

    }


    /**
     *
     * @param canvas     canvas
     * @param calendar   日历
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否为标记的日期
     * @return 始终返回 true
     */
    public override fun onDrawSelected(
        canvas: Canvas, calendar: Calendar, x: Int, y: Int,
        hasScheme: Boolean,
    ): Boolean {

        // The highlight is a square with side mItemWidth, centred vertically in the cell. With
        // mItemWidth 100, mItemHeight 120 and y 0, cy is 60, so the square spans 10 to 110.
        val size = mItemWidth / 2
        val cy = mItemHeight / 2 + y
        val top = (cy - size).toFloat()

        val mRect = RectF(x.toFloat(), top,
            (x + mItemWidth).toFloat(), mItemWidth + top)

        val mRect2 = RectF(x.toFloat(), top,
            (x + mItemWidth).toFloat(), mItemWidth + top)

        val paint = Paint()
        val paint2 = Paint()

        // 日期选中的背景色
        // 当天的日期选中的背景色
        if (calendar.isCurrentDay) {
            paint.style = Paint.Style.FILL
            paint.color = resources.getColor(todayColor)
        }else{
            paint.style = Paint.Style.STROKE
            paint.color = resources.getColor(normalRingColor)
        }
        paint.strokeWidth = CoroutineIntrinsics.dpToPx(getContext(), 2f).toFloat()
        val radius = dp2px(getContext(), 8f)



        // Any day other than today first gets a filled rounded square in outerRingColor, and the
        // 2dp normalRingColor stroke from paint is drawn over it. Today gets only a filled
        // todayColor square.
        if (!calendar.isCurrentDay) {
            paint2.style = Paint.Style.FILL
            paint2.color = resources.getColor(outerRingColor)
            paint2.strokeWidth = CoroutineIntrinsics.dpToPx(getContext(), 2f).toFloat()
            canvas.drawRoundRect(mRect2, radius.toFloat(), radius.toFloat(), paint2)
        }

        canvas.drawRoundRect(mRect,radius.toFloat(), radius.toFloat(),  paint)

        return true
    }


    /**
     * 绘制公历日、农历日以及标记文字。
     *
     * @param canvas    canvas
     * @param calendar  日历
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param hasScheme Is the date flag
     * @param isSelected Is date selected
     */
    public override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
    ) {
        // 1、当前年月的公历日以及农历日 的绘制


        // 文本 x 坐标
        val textX = x + mItemWidth / 2

        // 绘制公历日文本
        var dayY = y - mItemHeight / 6
        // Recomputes the same square as onDrawSelected, so today's fill lines up with the
        // selection highlight.
        val cy = mItemHeight / 2 + y
        val top = (cy - mItemWidth / 2).toFloat()

        val mRect = RectF(x.toFloat(), top,
            (x + mItemWidth).toFloat(), mItemWidth + top)

        if (calendar.isCurrentDay){
            val paint = Paint()
            // 日期选中的背景色
            // 当天的日期选中的背景色
            paint.style = Paint.Style.FILL
            // Today is filled here whether or not it is selected; selecting it switches the fill
            // to normalRingColor.
            paint.color = resources.getColor(if (isSelected) normalRingColor else todayColor)
            val radius = dp2px(getContext(), 8f)
            canvas.drawRoundRect(mRect,radius.toFloat(), radius.toFloat(),  paint)
        }

        if (hasScheme) {
            Logger2.info("开始绘制上标：${calendar.scheme} 时间是${calendar.month}月${calendar.day}日 是否属于本月${calendar.isCurrentMonth}")

            schemeTextPaint.color = resources.getColor(com.qq.e.R.color.white)

            // In-month days take the dot colour from the calendar's scheme. Other days get a fixed
            // colour chosen by the scheme text, and every value other than "休" gets the same
            // literal.
            if (calendar.isCurrentMonth) {
                schemeDotPaint.color = calendar.schemeColor
            } else {

                when (calendar.scheme) {
                    "休" -> {
                        schemeDotPaint.color = resources.getColor(R.color.oi2)
                    }

                    "班" -> {
                        schemeDotPaint.color = Color.parseColor("#8EC7FF")
                    }

                    else -> {
                        schemeDotPaint.color = Color.parseColor("#8EC7FF")
                    }
                }
            }
            // 绘制标记小圆点
            canvas.drawCircle(
                (x + mItemWidth - dotMargin - dotRadius / 2).toFloat(),
                (y + dotMargin + dotRadius).toFloat(),
                dotRadius,
                schemeDotPaint
            )

            // The dot is centred half a radius in from the margin, while the label starts a full
            // radius in. schemeTextPaint keeps the default left alignment, so the label begins
            // left of the dot's centre.
            canvas.drawText(
                calendar.scheme,
                (x + mItemWidth - dotMargin - dotRadius).toFloat(),
                y + dotMargin + schemeTextY,
                schemeTextPaint
            )
        }

        // 设置公历、农历的字体 以及颜色
        mCurMonthTextPaint.textSize = CoroutineIntrinsics.spToPx(getContext(), 24).toFloat()
        mOtherMonthTextPaint.textSize = CoroutineIntrinsics.spToPx(getContext(), 24).toFloat()
        mCurMonthLunarTextPaint.textSize = CoroutineIntrinsics.spToPx(getContext(), 12).toFloat()
        mOtherMonthLunarTextPaint.textSize = CoroutineIntrinsics.spToPx(getContext(), 12).toFloat()

        // Base colours are reset for every cell because these inherited paints are reused across
        // cells. Without the reset, a weekend or festival colour would carry over to the next day
        // drawn.
        mCurMonthTextPaint.color = resources.getColor(R.color.jsj)
        mOtherMonthTextPaint.color = (resources.getColor(R.color.fvn))
        mCurMonthLunarTextPaint.color = resources.getColor(R.color.xyt)
        mOtherMonthLunarTextPaint.color = resources.getColor(R.color.pba)

        // 设置周末的日期颜色
        if (calendar.isWeekend) {
            // Weekend overrides run after the base colours and before the festival check. A
            // weekend day with a solar term or festival therefore ends up with the festival lunar
            // colour, not R.color.soa.
            mCurMonthTextPaint.color = Color.parseColor("#0984FE")
            mOtherMonthTextPaint.color = Color.parseColor("#8EC7FF")
            mCurMonthLunarTextPaint.color = resources.getColor(R.color.soa)
            mOtherMonthLunarTextPaint.color = (resources.getColor(R.color.nm9))
        }



        // 节气、节日的农历文字颜色
        if (!TextUtils.isEmpty(calendar.getSolarTerm())
            || !TextUtils.isEmpty(calendar.getGregorianFestival())
            || !TextUtils.isEmpty(calendar.getTraditionFestival())
        ) {
            mCurMonthLunarTextPaint.color = Color.parseColor("#0984FE")
            mOtherMonthLunarTextPaint.color = Color.parseColor("#8EC7FF")
        }


        // A selected day always uses the current-month paints, even when it belongs to a
        // neighbouring month; only today uses the select paints.
        if (isSelected){
            canvas.drawText(
                calendar.day.toString(),
                textX.toFloat(),
                mTextBaseLine + dayY,
                if (calendar.isCurrentDay) mSelectTextPaint else mCurMonthTextPaint
            )

            canvas.drawText(
                calendar.lunar,
                textX.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                if (calendar.isCurrentDay) mSelectedLunarTextPaint else  mCurMonthLunarTextPaint
            )
        }else {
            // The day text baseline sits mItemHeight/6 above mTextBaseLine + y, and the lunar line
            // sits mItemHeight/10 below it. With mItemHeight 120, that is 20 pixels up and 12
            // down.
            canvas.drawText(
                calendar.day.toString(),
                textX.toFloat(),
                mTextBaseLine + dayY,
                if (calendar.isCurrentDay) mSelectTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
            )

            canvas.drawText(
                calendar.lunar,
                textX.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                if (calendar.isCurrentDay) mSelectedLunarTextPaint else  if (calendar.isCurrentMonth) mCurMonthLunarTextPaint else mOtherMonthLunarTextPaint
            )
        }


    }


    /**
     * 不额外绘制标记内容。
     *
     * @param canvas    canvas
     * @param calendar  日历
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int, y: Int) {
    }


    /**
     * Converts dp to pixels, rounding half up. At density 2.75, 7dp gives 19.25 + 0.5 = 19.75,
     * which truncates to 19.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
