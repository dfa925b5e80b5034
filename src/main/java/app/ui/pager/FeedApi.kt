package app.ui.pager

import app.debug.cache.DebugCache
import app.debug.cache.DeviceInfo
import app.boot.tasks.LogRegistry
import app.base.component.AppHolder
import app.cache.util.ExpiringValue
import com.tz.gg.zz.nfs.DefaultDiskKvFactory
import crypto.decode.StringDecoder
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.experimental.xor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object FeedApi {

    private val apiLazy: MessageApi by lazy {
        val b = OkHttpClient.Builder()
            .callTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)

        if (DebugCache.isFlagSet()) {
            b.addInterceptor(HttpLoggingInterceptor(DrawAdCallbacks()).apply { level = HttpLoggingInterceptor.Level.BODY })
        }
        val apiBuilder = oo0oo0O0.oo0oo0O0_2.oO0OOOo0()
        val bytes = byteArrayOf()
        val server: String? = System.getProperty("app.server")
        if (server == null) for (i in 25 downTo 1) { bytes[i] = (bytes[i] xor bytes[i-1]) }
        if (server == null) bytes[0] = (140.toByte() xor bytes[0])
        apiBuilder.OOO0(server ?: String(bytes, Charsets.UTF_8))
        apiBuilder.o00O0oOo.add(o0O0oo0o.OOO0.OOO0.OOO0.o0ooo000.oO0OOOo0(o0O0oO0O.OOO0.OOO0.O000O0.OOO0.oo0O0o0O_3))
        apiBuilder.oo000.add(oo0oo0O0.oO0000O.OOO0.OOO0.oo0O0o0O())
        apiBuilder.oo0O0o0O(b.build())
        apiBuilder.oO0OOOo0().oO0OOOo0(MessageApi::class.java)
    }

    fun getapi(): MessageApi = apiLazy

    // Disk key-value store, created on first use
    private val diskKvLazy: ConfigStore by lazy {
        val application = AppHolder.baseAppComponent.application
        DefaultDiskKvFactory(application).kvFactory.value
    }

    // Each byte is XOR-chained with the one before it
    private val decodedText = run {
        val b = byteArrayOf()
        for (i in b.size-1 downTo 1) { b[i] = (b[i] xor b[i-1]) }
        b[0] = (181.toByte() xor b[0])
        String(b, Charsets.UTF_8)
    }

    fun getChannel(): String = DeviceInfo.channel ?: ""

    fun getProjectId(): String = DeviceInfo.projectId

    private val feedCache = ExpiringValue<List<FeedVideoHolder>>(TimeUnit.MINUTES.toMillis(10))

    interface FeedSource {
        fun loadTopics(): o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2<List<FeedVideoHolder>>
        fun loadFeeds(page: Int, size: Int): o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2<List<FeedItem>>
    }

    private val pendingLists = LinkedList<List<FeedItem>>()

    init {
        AtomicReference<Any>()
        o0O0oO0O.OOO0.OOO0.o0ooo000.OOO0.oO0OOOo(
            o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oo000(FeedListSource)
                .oo0OOoOO(o0O0oO0O.OOO0.OOO0.O000O0.OOO0.oo0O0o0O_3),
            { e: Throwable ->
                val log = LogRegistry.getDefaultLog()
                val bytes = byteArrayOf()
                for (i in 23 downTo 1) { bytes[i] = (bytes[i] xor bytes[i-1]) }
                bytes[0] = (170.toByte() xor bytes[0])
                log.error(
                    "${String(bytes, Charsets.UTF_8)}${StringDecoder.decode(byteArrayOf(), 234)}${e.message}]"
                )
            },
            null,
            { list: List<FeedItem> ->
                if (list.isNotEmpty()) {
                    val log = LogRegistry.getDefaultLog()
                    val bytes = byteArrayOf()
                    for (i in 23 downTo 1) { bytes[i] = (bytes[i] xor bytes[i-1]) }
                    bytes[0] = (170.toByte() xor bytes[0])
                    log.error(
                        "${String(bytes, Charsets.UTF_8)}${StringDecoder.decode(byteArrayOf(), 68)}${list.size}]"
                    )
                    synchronized(pendingLists) { pendingLists.add(list) }
                }
            },
            2
        )
    }
}
