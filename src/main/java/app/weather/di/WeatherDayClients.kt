package app.weather.di

import app.weather.api.WeatherApi
import app.weather.net.core.http.client.HttpClientFactory
import retrofit2.Retrofit

/**
 * 天气数据 API 客户端
 */
class WeatherDayClients {
    companion object {
        val weatherDayApi: WeatherApi by lazy {
            // No configurer is set here, so signing depends on whether ApiClients.weatherApi ran
            // first.
            val client = HttpClientFactory.createClient(true, false)
            // Retrofit resolves WeatherApi's relative paths under this slash-terminated base URL.
            val retrofit = Retrofit.Builder()
              .baseUrl(System.getProperty("app.server", "https://forecast-api.example") + "/")
              .addCallAdapterFactory(o0O0oo0o.OOO0.OOO0.OOO0.o0ooo000.oO0OOOo0(o0O0oO0O.OOO0.OOO0.O000O0.OOO0.oo0O0o0O_3))
              .addConverterFactory(oo0oo0O0.oO0000O.OOO0.OOO0.oo0O0o0O())
              .client(client)
              .build()
            retrofit.create(WeatherApi::class.java)
        }
    }
}
