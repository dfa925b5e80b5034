/*
 * A ConstraintLayout that shows a month calendar, marks fixed rest days ("休") and work days ("班")
 * for 2021, and wires previous, next and today buttons to scroll it. The init block inflates the
 * layout, sets the year range, attaches the select and month-change listeners, builds a map of
 * marked dates and passes it to setSchemeDate. Each button click logs an event name through
 * EventBus. Previous and next then call moveToAdjacentMonth, which starts from the date in
 * DateConstants.timeEntries; today scrolls to the calendar view's own current date.
 */
package com.dn.cxs.calendarblue.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.haibin.calendarview.Calendar

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.binding.CalendarBinding2
import app.time.constants.DateConstants
import app.calendar.listener.CalendarPageChangeListener
import app.calendar.listener.CalendarSelectListener
import app.debug.cache.EventBus

/**
 * The view is its own click listener, so one onClick handles all three buttons by comparing the
 * clicked view with each one.
 */
class CSCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Assigned in init before any listener is attached, so every later method can read it.
     */
    lateinit var mBinding: CalendarBinding2

    companion object {
        /**
         * Only the starting value for disMonth and curOfDay; every branch of moveToAdjacentMonth
         * overwrites both.
         */
        const val DEFAULT_INDEX = 0
    }

    init {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cs_calendar_view, this, true)

        // A ClassCastException is thrown here if the layout's generated binding is not
        // CalendarBinding2.
        mBinding = binding as CalendarBinding2

        mBinding.prevButton.setOnClickListener(this)
        mBinding.nextButton.setOnClickListener(this)
        mBinding.todayButton.setOnClickListener(this)

        //重新设置最大最小年月日
        mBinding.calendarView.setRange(1900, 1, 1, 2100, 12, 31)

        // Both listeners get this view, so they can reach mBinding and its calendar.
        mBinding.calendarView.setOnCalendarSelectListener(
            CalendarSelectListener(
                this
            )
        )

        mBinding.calendarView.setOnMonthChangeListener(
            CalendarPageChangeListener(
                this
            )
        )

        val curYear = mBinding.calendarView.getCurYear()
        val curMonth = mBinding.calendarView.getCurMonth()

        // Each key is built by calling getSchemeCalendar again with the same arguments and taking
        // toString, so the key and its value describe the same date. A second put for the same
        // date would replace the first.
        val map = HashMap<String, Calendar>()

        // Rest days take this resource color, while work days use the fixed blue below.
        val otherColor = resources.getColor(R.color.calendar_rest_color)

        val workColor = Color.parseColor("#0984FE")

        // The range holds one value, so the body runs once and only 2021 dates are marked.
        for (year in 2021..2021) {
            for (day in 1..3) {
                map[getSchemeCalendar(year, 1, day, otherColor, "休").toString()] =
                    getSchemeCalendar(year, 1, day, otherColor, "休")
            }
            // disDay is reused for each single work day, while rest days come from day ranges.
            var disDay = 7
            map[getSchemeCalendar(year, 2, disDay, workColor, "班").toString()] =
                getSchemeCalendar(year, 2, disDay, workColor, "班")
            disDay = 20
            map[getSchemeCalendar(year, 2, disDay, workColor, "班").toString()] =
                getSchemeCalendar(year, 2, disDay, workColor, "班")

            // Marks seven rest days, 11 through 17 February.
            for (day in 11..17) {
                map[getSchemeCalendar(year, 2, day, otherColor, "休").toString()] =
                    getSchemeCalendar(year, 2, day, otherColor, "休")
            }
            for (day in 3..5) {
                map[getSchemeCalendar(year, 4, day, otherColor, "休").toString()] =
                    getSchemeCalendar(year, 4, day, otherColor, "休")
            }
            disDay = 25
            map[getSchemeCalendar(year, 4, disDay, workColor, "班").toString()] =
                getSchemeCalendar(year, 4, disDay, workColor, "班")
            disDay = 8
            map[getSchemeCalendar(year, 5, disDay, workColor, "班").toString()] =
                getSchemeCalendar(year, 5, disDay, workColor, "班")
            for (day in 1..5) {
                map[getSchemeCalendar(year, 5, day, otherColor, "休").toString()] =
                    getSchemeCalendar(year, 5, day, otherColor, "休")
            }
            for (day in 12..14) {
                map[getSchemeCalendar(year, 6, day, otherColor, "休").toString()] =
                    getSchemeCalendar(year, 6, day, otherColor, "休")
            }
            disDay = 18
            map[getSchemeCalendar(year, 9, disDay, workColor, "班").toString()] =
                getSchemeCalendar(year, 9, disDay, workColor, "班")
            for (day in 19..21) {
                map[getSchemeCalendar(year, 9, day, otherColor, "休").toString()] =
                    getSchemeCalendar(year, 9, day, otherColor, "休")
            }
            disDay = 26
            map[getSchemeCalendar(year, 9, disDay, workColor, "班").toString()] =
                getSchemeCalendar(year, 9, disDay, workColor, "班")
            disDay = 9
            map[getSchemeCalendar(year, 10, disDay, workColor, "班").toString()] =
                getSchemeCalendar(year, 10, disDay, workColor, "班")
            for (day in 1..7) {
                map[getSchemeCalendar(year, 10, day, otherColor, "休").toString()] =
                    getSchemeCalendar(year, 10, day, otherColor, "休")
            }
        }

        // Called once, after every entry is in the map.
        mBinding.calendarView.setSchemeDate(map)
    }

    /**
     * Steps the shown month by one and wraps at year ends: forward from December 2021 gives
     * January 2022, back from January 2021 gives December 2020. The selected date (timeEntries) must hold a value, or
     * the !! throws.
     */
    fun moveToAdjacentMonth(forward: Boolean) {
        // Throws NullPointerException if timeEntries has no value.
        val dateTime = DateConstants.timeEntries.value!!
        val curMonth = dateTime.month
        var curYear = dateTime.year

        var disMonth = DEFAULT_INDEX
        var curOfDay = DEFAULT_INDEX

        // Forward from 2021-12 gives 2022-01, and back from 2021-01 gives 2020-12; other months
        // simply step by one.
        if (forward) {
            if (curMonth == 12) {
                curYear++
                disMonth = 1
            } else {
                disMonth = curMonth + 1
            }
        } else {
            if (curMonth == 1) {
                curYear -= 1
                disMonth = 12
            } else {
                disMonth = curMonth - 1
            }
        }

        // 目标月份为本月时选中今天，否则选中1号
        val disMonthView = mBinding.calendarView.getCurMonth()
        val disYearView = mBinding.calendarView.getCurYear()
        val disDayOfView = mBinding.calendarView.getCurDay()

        // If the view reports 2021-06-15, moving forward from May selects 15 June, while moving on
        // to July selects 1 July.
        curOfDay =
            if (disMonth == disMonthView && curYear == disYearView) disDayOfView else 1

        mBinding.calendarView.scrollToCalendar(curYear, disMonth, curOfDay)
    }

    /**
     * Returns a new Calendar on every call, holding only date, color and label text.
     */
    fun getSchemeCalendar(
        year: Int, month: Int, day: Int, color: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year

        calendar.month = month
        calendar.day = day

        calendar.schemeColor = color

        calendar.scheme = text

        return calendar
    }

    /**
     * The clicked view is matched against the three buttons; any other view does nothing.
     */
    override fun onClick(clickView: View?) {
        if (clickView == mBinding.prevButton) {
            // The event is logged before the calendar scrolls.
            EventBus.instance.logEvent("Z_calendar_before_click")

            moveToAdjacentMonth(false)
        } else if (clickView == mBinding.nextButton) {
            EventBus.instance.logEvent("Z_calendar_later_click")

            moveToAdjacentMonth(true)
        } else if (clickView == mBinding.todayButton) {
            EventBus.instance.logEvent("Z_calendar_today_click")

            // Goes to the view's current date whatever date is selected.
            val curYear = mBinding.calendarView.getCurYear()
            val curMonth = mBinding.calendarView.getCurMonth()
            val curDay = mBinding.calendarView.getCurDay()
            mBinding.calendarView.scrollToCalendar(curYear, curMonth, curDay)
        }
    }
}
