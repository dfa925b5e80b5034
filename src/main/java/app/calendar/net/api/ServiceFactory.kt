/*
 * Builds the Retrofit CalendarApi. As a function object, it is handed to lazy in ApiHolder, so
 * invoke runs on first use.
 */
package app.calendar.net.api

import app.weather.net.core.http.client.HttpClientFactory
import app.calendar.net.interceptor.CalendarInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceFactory : () -> CalendarApi {
    override  fun invoke(): CalendarApi {
        val okHttpClient = HttpClientFactory.createClient(true,false)
        // newBuilder copies the base client's settings and adds CalendarInterceptor, so requests
        // made through this client pass through it.
        val okHttpClient2 = okHttpClient.newBuilder()
            .addInterceptor(CalendarInterceptor()).build()
        // The base URL comes from the app.server system property, or the default host, and gets a
        // trailing slash appended.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("app.server", "https://service.example") + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient2)
            .build()
            .create(CalendarApi::class.java)
    }
}
