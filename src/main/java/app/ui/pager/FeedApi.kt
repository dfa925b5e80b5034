/*
 * Provides the app's lazily built Retrofit client for MessageApi, along with small shared pieces
 * of feed state and device details. The client is only assembled on the first getapi call. It gets
 * OkHttp call and write timeouts, full-body HTTP logging when the debug flag is set, Gson
 * conversion, and RxJava3 calls that subscribe on the io scheduler. When the object initializes,
 * it also starts CachedListLoader on an io thread. Each non-empty list that loader emits is queued
 * in pendingLists, and errors are only logged.
 */
package app.ui.pager

import app.debug.cache.DebugCache
import app.debug.cache.DeviceInfo
import app.boot.tasks.LogRegistry
import app.cache.util.ExpiringValue
import app.crash.util.CrashUtils
import crypto.decode.StringDecoder
import io.reactivex.rxjava3.core.Observable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.experimental.xor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

object FeedApi {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers share a single client
     * instance.
     */
    private val apiLazy: MessageApi by lazy {
        val b = OkHttpClient.Builder()
            .callTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)

        // Body-level logging is attached only for debug builds, because it records full request
        // and response payloads.
        if (DebugCache.isFlagSet()) {
            b.addInterceptor(HttpLoggingInterceptor(HttpLogger()).apply { level = HttpLoggingInterceptor.Level.BODY })
        }
        val apiBuilder = Retrofit.Builder()
        val bytes = byteArrayOf()
        val server: String? = System.getProperty("app.server")
        if (server == null) for (i in 25 downTo 1) { bytes[i] = (bytes[i] xor bytes[i-1]) }
        if (server == null) bytes[0] = (140.toByte() xor bytes[0])
        // When the app.server system property is set, it wins; the address built from the bytes is
        // used only when the property is absent.
        apiBuilder.baseUrl(server ?: String(bytes, Charsets.UTF_8))
        // Because the call adapter is created with the io scheduler, returned Observables run
        // their HTTP calls off the caller's thread without an explicit subscribeOn.
        apiBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        apiBuilder.addConverterFactory(GsonConverterFactory.create())
        apiBuilder.client(b.build())
        apiBuilder.build().create(MessageApi::class.java)
    }

    fun getapi(): MessageApi = apiLazy

    // Disk key-value store, created on first use
    val diskKvLazy: Lazy<ConfigStore> = lazy {
        ConfigStore()
    }

    // Each byte is XOR-chained with the one before it (CrashUtils.xorDecodeString)
    val storageKey = CrashUtils.xorDecodeString(byteArrayOf(), 181)

    /**
     * A null channel is reported as an empty string, so callers never receive null.
     */
    fun getChannel(): String = DeviceInfo.channel ?: ""

    fun getProjectId(): String = DeviceInfo.projectId

    /**
     * The lifetime passed here is 10 minutes, which converts to 600,000 ms.
     */
    val feedCache = ExpiringValue<List<FeedVideoHolder>>(TimeUnit.MINUTES.toMillis(10))

    interface FeedSource {
        fun loadTopics(): Observable<List<FeedVideoHolder>>
        fun loadFeeds(page: Int, size: Int): Observable<List<FeedItem>>
    }

    /**
     * This list is appended to from an io thread, so readers must also synchronize on it before
     * polling or iterating.
     */
    val pendingLists = LinkedList<List<FeedItem>>()

    /**
     * This block runs the first time FeedApi is touched, so that first access is what starts
     * loading the cached lists.
     */
    init {
        AtomicReference<Any>()
        Observable.create(CachedListLoader)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e: Throwable ->
                val log = LogRegistry.getDefaultLog()
                log.error(
                    "${CrashUtils.xorDecodeString(byteArrayOf(), 170)}${StringDecoder.decode(byteArrayOf(), 234)}${e.message}]"
                )
            }, onNext = { list: List<FeedItem> ->
                if (list.isNotEmpty()) {
                    val log = LogRegistry.getDefaultLog()
                    log.error(
                        "${CrashUtils.xorDecodeString(byteArrayOf(), 170)}${StringDecoder.decode(byteArrayOf(), 68)}${list.size}]"
                    )
                    // The lock is needed because the append happens on the io scheduler thread
                    // while other threads may read the queue.
                    synchronized(pendingLists) { pendingLists.add(list) }
                }
            })
    }
}
