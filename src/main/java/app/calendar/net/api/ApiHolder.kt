/*
 * Builds the CalendarApi once, on first access, through ServiceFactory.
 */
package app.calendar.net.api

object ApiHolder {
    private val apiLazy: Lazy<CalendarApi> = lazy(ServiceFactory)
    val api: CalendarApi
        get() = apiLazy.value
}
