/*
 * Adds a new ApiSignInterceptor to each OkHttp builder passed in, for ApiClientFactory.
 */
package app.weather.di

import app.data.resource.ResultCallback
import net.signing.ApiSignInterceptor
import okhttp3.OkHttpClient

object InterceptorInstaller : ResultCallback<OkHttpClient.Builder> {
    override fun accept(builder: OkHttpClient.Builder) {
        builder.addInterceptor(ApiSignInterceptor())
    }
}
