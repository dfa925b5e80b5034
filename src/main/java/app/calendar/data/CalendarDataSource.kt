package app.calendar.data

import com.dn.cxs.calendarblue.data.entity.KnowledgeEntity
import com.dn.cxs.calendarblue.data.entity.LuckEntity
import com.dn.cxs.calendarblue.data.entity.YellowCalendarEntity
import oooO0o.OOO0.oO000o.oo0O0o0O

/**
 * Each call yields a Result2 holding either the entity or a failure message.
 */
interface CalendarDataSource {
    suspend fun getYellowCalendar(code : String): oo0O0o0O<Result2<YellowCalendarEntity>>
    suspend fun getLuckInfo(code: String): oo0O0o0O<Result2<LuckEntity>>
    suspend fun getKnowledge(): oo0O0o0O<Result2<KnowledgeEntity>>
}
