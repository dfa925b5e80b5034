/*
 * Creates the Retrofit HotspotService lazily on the first read of apiService and returns that one
 * instance on every later read. The builder gets Gson conversion, an RxJava 3 adapter subscribing
 * on the io scheduler and a client from HttpClientFactory, and an optional configurer may adjust
 * it before build.
 */
package app.hotspot.model

import app.weather.net.core.http.client.HttpClientFactory
import app.util.json.GsonHolder
import com.google.gson.Gson
import guard.text.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 热点新闻 API 提供者。
 */
object HotspotApiProvider {
    private val HotspotApiFactory: HotspotService by lazy {
        val baseUrl = System.getProperty("app.server") ?: StringDecoder.decode(byteArrayOf(), 131)
        // baseUrl 需以 / 结尾
        val sanitizedUrl = if (baseUrl.length > 0 && baseUrl[baseUrl.length - 1] != '/') "$baseUrl/" else baseUrl

        val builder = Retrofit.Builder()
        builder.baseUrl(sanitizedUrl)
        builder.addConverterFactory(GsonConverterFactory.create(GsonHolder.gson ?: Gson()))
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        builder.client(HttpClientFactory.createClient(true, true))
        // 可选的全局 Retrofit 配置回调
        HttpClientFactory.configurer?.configureRetrofit(HotspotService::class.java, builder)

        builder.build().create(HotspotService::class.java)
    }

    val apiService: HotspotService
        get() = HotspotApiFactory
}
