/*
 * Compares a stored timestamp with now by calendar day in the default time zone. The answer is
 * kept in an ExpiringValue for three hours, so the stored value is read again only after the cache
 * lapses.
 */
package app.props.console

import app.cache.util.ExpiringValue
import app.crypto.decode.Base64Decoder
import app.debug.cache.AppBootstrap
import app.logs.xlog.Logger2
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

object DailyPrompt {
    @JvmField
    val shownCache = ExpiringValue<Boolean>(TimeUnit.HOURS.toMillis(3))

    // True unless the stored timestamp lies on an earlier calendar day; the result is cached for three hours.
    @JvmStatic
    val isFirstToday: Boolean
        get() = if (shownCache.value == null) {
            val lastTimeMillis = (AppBootstrap.getInstance().getStoredLong() as Number).toLong()

            val currentTimeMillis = System.currentTimeMillis()
            val differenceMillis = currentTimeMillis - lastTimeMillis

            // Stamps below 1000 ms count as unset, and stamps that are not in the past give 0
            // days, so both yield true.
            var daysDiff = if (lastTimeMillis < 1000 || differenceMillis <= 0) 0 else {
                val lastCalendar = Calendar.getInstance()
                val currentCalendar = Calendar.getInstance()

                lastCalendar.timeInMillis = lastTimeMillis
                currentCalendar.timeInMillis = currentTimeMillis

                val lastYear = lastCalendar[Calendar.YEAR]
                val lastDay = lastCalendar[Calendar.DAY_OF_YEAR]
                val currentYear = currentCalendar[Calendar.YEAR]
                val currentDay = currentCalendar[Calendar.DAY_OF_YEAR]

                // A different year counts as a full year apart
                val days = if (lastYear != currentYear) {
                    // Only the year change matters here: 31 Dec to 1 Jan of the next year gives
                    // 365, not 1.
                    365
                } else if (lastDay != currentDay) {
                    // Within one year, for example days 40 and 37 give 3, in either order.
                    abs(currentDay - lastDay)
                } else {
                    0
                }
                Logger2.warn(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 74) + days)
                days
            }

            // The branches above already give zero or more, so this clamp leaves the value as it
            // is.
            daysDiff = max(daysDiff, 0)
            val firstToday = daysDiff < 1
            // The answer is stored before it is returned, so reads in the next three hours take
            // the cached branch.
            shownCache.value = firstToday
            firstToday
        } else {
            // Returns the cached answer without reading the stored timestamp.
            shownCache.value!!
        }
}
