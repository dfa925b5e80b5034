/*
 * Configures HttpClientFactory by adding a new ApiSignInterceptor to each OkHttp builder it gets,
 * and leaves Retrofit builders unchanged.
 */
package app.weather.di

import net.signing.ApiSignInterceptor
import app.weather.net.core.http.client.HttpClientFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class InterceptorConfig : HttpClientFactory.ClientConfigurer {
    override fun configureClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor(ApiSignInterceptor())
    }

    override fun configureRetrofit(serviceClass: Class<*>, builder: Retrofit.Builder) {}
}
