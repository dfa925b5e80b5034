/*
 * Declares the calendar data lookups: each one suspends and returns a Flow of Result2, so callers
 * get either the entity or an error string.
 */
package app.calendar.data

import com.dn.cxs.calendarblue.data.entity.KnowledgeEntity
import com.dn.cxs.calendarblue.data.entity.LuckEntity
import com.dn.cxs.calendarblue.data.entity.YellowCalendarEntity
import kotlinx.coroutines.flow.Flow

interface CalendarDataSource {
    suspend fun getYellowCalendar(code : String): Flow<Result2<YellowCalendarEntity>>
    suspend fun getLuckInfo(code: String): Flow<Result2<LuckEntity>>
    suspend fun getKnowledge(): Flow<Result2<KnowledgeEntity>>
}
