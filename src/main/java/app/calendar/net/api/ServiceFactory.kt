package app.calendar.net.api

import app.calendar.common.base.util.http.HttpClientFactory
import app.calendar.net.interceptor.CalendarInterceptor
import oo0oo0O0.oO0000O.OOO0.OOO0
import retrofit2.Retrofit

/**
 * Implementing () -> CalendarApi lets lazy take this object directly.
 */
object ServiceFactory : () -> CalendarApi {
    override  fun invoke(): CalendarApi {
        val okHttpClient = HttpClientFactory.createClient(true,false)
        // newBuilder shares the base client's settings; only this copy gets the signing
        // interceptor.
        val okHttpClient2 = okHttpClient.newBuilder()
            .addInterceptor(CalendarInterceptor()).build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("app.server", "https://service.example") + "/")
            .addConverterFactory(OOO0.oo0O0o0O())
            .client(okHttpClient2)
            .build()
            .create(CalendarApi::class.java)
    }
}
