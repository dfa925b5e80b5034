/*
 * Reacts to day selection in the calendar widget. It publishes the lunar date to
 * DateConstants.dayEntries and the solar date to DateConstants.timeEntries. It then shows the
 * today button only when the selection is not the widget's current day. Out-of-range picks do
 * nothing.
 */
package app.calendar.listener

import android.view.View
import app.time.constants.DateConstants
import app.time.constants.TimeEntity
import app.logs.xlog.Logger2
import com.dn.cxs.calendarblue.ui.view.CSCalendarView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

class CalendarSelectListener(val view: CSCalendarView) : CalendarView.OnCalendarSelectListener {
    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        Logger2.debug("选择日期-->${calendar?.day}--周--${calendar?.week}")
        Logger2.debug("选择日期-弄里->${calendar?.lunarCalendar?.day}--周--${calendar?.lunarCalendar?.month}")
        // Skipped when the calendar or its lunar date is null; the week comes from the lunar
        // object.
        calendar?.lunarCalendar?.let {
            DateConstants.dayEntries.value = TimeEntity(it.year, it.month, it.day, it.week)
        }

        calendar?.let {
            val year = it.year
            val month = it.month
            val day = it.day
            val week = it.week

            val currentData = DateConstants.timeEntries.value
            // Assigns only when a field differs, so reselecting the same day keeps the existing
            // object.
            if (currentData == null || currentData.year != year || currentData.month != month || currentData.day != day || currentData.week != week) {
                DateConstants.timeEntries.value = TimeEntity(year, month, day, week)
            }

            DateConstants.timeEntries.value?.let {
                 when {
                     // Hidden only when year, month and day all match the widget's current date;
                     // the week is not compared.
                     it.year ==  view.mBinding.calendarView.curYear && it.month == view.mBinding.calendarView.curMonth
                             && it.day == view.mBinding.calendarView.curDay -> {
                         view.mBinding.todayButton.visibility = View.GONE
                     }

                     else -> {
                         view.mBinding.todayButton.visibility = View.VISIBLE
                     }
                 }


            }


        }
    }
}
