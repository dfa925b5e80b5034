/*
 * Builds Retrofit service proxies, each over its own OkHttp client, while all clients share one
 * Dispatcher and one 10 MB disk cache that are created lazily. Each client runs a header
 * interceptor, then a body-level logging interceptor that sends lines to NetworkLogger. Any
 * interceptors added by the caller's customizer run after those two. Proxies are bypassed, and
 * Retrofit calls get RxJava 3 adapters on the io scheduler plus Gson conversion.
 */
package app.network.http

import android.os.Build
import app.data.resource.ResultCallback
import app.network.http.adapter.ErrorTransformer
import app.storage2.AppContextHolder
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0
import app.crash.util.o00O0O0o
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.rxjava3.schedulers.Schedulers

object ApiClientFactory {
    /** Callers reach the factory as ApiClientFactory.instance. */
    @JvmStatic
    val instance: ApiClientFactory
        get() = this

    /**
     * All clients built here share this dispatcher, so its concurrency limits cover every service
     * together.
     */
    private val dispatcherLazy = lazy {
        Dispatcher()
    }

    /**
     * Created on the first createService call, so AppContextHolder must already hold a context by
     * then; the size cap is 10,485,760 bytes.
     */
    private val cacheLazy = lazy {
        okhttp3.Cache(
            File(
                AppContextHolder.getContext().cacheDir,
                OOO0.OOO0(byteArrayOf(), 51)
            ), 10 * 1024 * 1024L
        )
    }

    fun <T> createService(
        url: String,
        clazz: Class<T>,
        clientCustomizer: ResultCallback<OkHttpClient.Builder>?
    ): T {
        
        val clientBuilder = OkHttpClient.Builder()
            .dispatcher(dispatcherLazy.value)
            .proxySelector(NoProxySelector())
            .cache(cacheLazy.value)
            .addInterceptor(HeaderInterceptor(o00O0O0o.oOoo0oO0(byteArrayOf(), 144) + Build.VERSION.SDK_INT + ";"))
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(
                HttpLoggingInterceptor(NetworkLogger()).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )

        // 应用自定义配置
        clientCustomizer?.accept(clientBuilder)

        // The customizer runs before build, so it can replace these defaults; when it is null the
        // defaults stay.
        val okHttpClient = clientBuilder.build()

        // Retrofit uses the first call adapter factory that returns an adapter, so the RxJava 3
        // factory is asked before ErrorTransformer; a malformed base URL throws here.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(url)
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ErrorTransformer(null))
            .build()

        return retrofit.create(clazz)
    }


    /**
     * Applies one fixed header value to every request; the header name is computed again on each
     * call.
     */
    private class HeaderInterceptor(private val headerValue: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val headerName = OOO0.OOO0(byteArrayOf(), 194)
            // A header goes out only with both a name and a value (the hidden name may decode empty).
            return if (headerValue.isNotEmpty() && headerName.isNotEmpty()) {
                // header() replaces any earlier value with the same name rather than adding a
                // second one.
                chain.proceed(
                    original.newBuilder()
                        .header(headerName, headerValue)
                        .method(original.method(), original.body())
                        .build()
                )
            } else {
                chain.proceed(original)
            }
        }
    }

    // 无代理选择器
    private class NoProxySelector : ProxySelector() {
        /**
         * Returning NO_PROXY makes every connection direct, even when the system has a proxy
         * configured.
         */
        override fun select(uri: URI): List<Proxy> = listOf(Proxy.NO_PROXY)
        /**
         * Nothing is recorded, because there is no other proxy to try.
         */
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
    }
}
