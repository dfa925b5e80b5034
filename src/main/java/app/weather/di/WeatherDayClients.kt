/*
 * Lazily builds one shared WeatherApi service. It uses an OkHttp client from HttpClientFactory,
 * and Retrofit with an io-scheduler RxJava adapter and Gson, with its base URL taken from the
 * app.server system property.
 */
package app.weather.di

import app.weather.api.WeatherApi
import app.weather.net.core.http.client.HttpClientFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 天气数据 API 客户端
 */
class WeatherDayClients {
    companion object {
        val weatherDayApi: WeatherApi by lazy {
            val client = HttpClientFactory.createClient(true, false)
            val retrofit = Retrofit.Builder()
              .baseUrl(System.getProperty("app.server", "https://forecast-api.example") + "/")
              .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
              .addConverterFactory(GsonConverterFactory.create())
              .client(client)
              .build()
            retrofit.create(WeatherApi::class.java)
        }
    }
}
