/*
 * Holds two lazily built services behind one shared instance. weatherApi sets a configurer, then
 * builds a client and Retrofit with an io-scheduler RxJava adapter and Gson. areaApi delegates to
 * ApiClientFactory with InterceptorInstaller and a base URL from the app.server system property.
 */
package app.weather.di

import app.network.http.ApiClientFactory
import app.weather.api.AreaApi
import app.weather.api.WeatherServiceTag
import app.weather.net.core.http.client.HttpClientFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * API 客户端
 */
class ApiClients {

    // 先安装拦截器配置，再创建 Retrofit 服务
    val weatherApi: WeatherServiceTag by lazy {
        // The assignment stays on HttpClientFactory after this block finishes.
        HttpClientFactory.configurer = InterceptorConfig()
        val client = HttpClientFactory.createClient(true, false)
        val retrofit = Retrofit.Builder()
          .baseUrl("https://restapi.amap.com")
          .client(client)
          .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
          .addConverterFactory(GsonConverterFactory.create())
          .build()
        retrofit.create(WeatherServiceTag::class.java)
    }

    val areaApi: AreaApi by lazy {
        ApiClientFactory.createService(
          System.getProperty("app.server", "https://service.example"),
          AreaApi::class.java,
          InterceptorInstaller
        )
    }

    companion object {
        /**
         * Built once, on first access, under a lock.
         */
        val instance: ApiClients by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiClients() }
    }
}
