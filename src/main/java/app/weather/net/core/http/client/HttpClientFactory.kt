package app.weather.net.core.http.client

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp clients of the weather APIs; the configurer set last adds its parts to every
 * client built after it.
 */
object HttpClientFactory {

    var configurer: ClientConfigurer? = null

    fun createClient(retryOnFailure: Boolean, followRedirects: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(retryOnFailure)
            .followRedirects(followRedirects)
        configurer?.configureClient(builder)
        return builder.build()
    }

    interface ClientConfigurer {
        fun configureClient(builder: OkHttpClient.Builder)

        fun configureRetrofit(serviceClass: Class<*>, builder: Retrofit.Builder)
    }
}
