/*
 * Turns each new TimeEntity into a yellow calendar reload, passing its format2 string as the date.
 */
package app.calendar.viewmodel

import androidx.lifecycle.Observer
import app.time.constants.TimeEntity

class ResultObserver(private val owner: CalendarModel) : Observer<TimeEntity> {
    override fun onChanged(value: TimeEntity) {
        owner.loadYellowCalendar(value.format2())
    }
}
