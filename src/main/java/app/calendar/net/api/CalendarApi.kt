/*
 * Declares the calendar service's suspending Retrofit GET calls, each returning a Response wrapper
 * around a Gson-parsed entity.
 */
package app.calendar.net.api

import com.dn.cxs.calendarblue.data.entity.KnowledgeEntity
import com.dn.cxs.calendarblue.data.entity.LuckEntity
import com.dn.cxs.calendarblue.data.entity.Response
import com.dn.cxs.calendarblue.data.entity.YellowCalendarEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarApi {
    @GET("consInfo/today/v1")
    suspend fun getConstellationInfo(@Query("consName") consName:String): Response<LuckEntity>

    /**
     * The date string is sent as given; its format is not checked here.
     */
    @GET("calInfo/v1")
    suspend fun getCalendarInfo(@Query("date") date:String): Response<YellowCalendarEntity>

    @GET("tipsInfo/v1")
    suspend fun getKnowledgeTips(): Response<KnowledgeEntity>
}
