/*
 * Listens for month changes in the calendar widget on behalf of a CSCalendarView and keeps a
 * reference to that view.
 */
package app.calendar.listener

import com.dn.cxs.calendarblue.ui.view.CSCalendarView
import com.haibin.calendarview.CalendarView

class CalendarPageChangeListener(val view: CSCalendarView) : CalendarView.OnMonthChangeListener {
    override fun onMonthChange(year: Int, month: Int) {
        val defaultIndex = CSCalendarView.DEFAULT_INDEX
    }
}
