/*
 * Supplies a new CalendarImpl on every call and serves as the lazy initializer.
 */
package app.calendar.data

import calendar.repo.impl.remote.CalendarImpl

object DataSourceFactory : () -> CalendarDataSource {
    override fun invoke(): CalendarDataSource {
        return CalendarImpl()
    }
}
