package app.config.remote

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList

/** The safe-control config in force (fetched or cached), its observers, and the client that fetches it. */
object InfoStore {

    @JvmField
    val DEFAULT_CONFIG = SafeControlConfig()

    /** Holds the current config; oO0OOOo adds an observer (told the current config at once), oo000 reads it. */
    class ConfigStore {
        @Volatile
        private var value: SafeControlConfig? = null
        private val observers = CopyOnWriteArrayList<(SafeControlConfig) -> Unit>()

        fun oO0OOOo(observer: (SafeControlConfig) -> Unit) {
            observers += observer
            value?.let(observer)
        }

        fun oo000(): SafeControlConfig? = value

        internal fun set(config: SafeControlConfig) {
            value = config
            observers.forEach { it(config) }
        }
    }

    @JvmField
    val configStore = ConfigStore()

    @JvmField
    val configStoreRef = configStore

    val instance: InfoStore get() = this

    fun save(config: SafeControlConfig) = configStore.set(config)

    /** The server comes from the `app.server` setting. */
    @JvmField
    val clientLazy: Lazy<SafeControlApi> = lazy {
        val http = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor(NetworkLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
        Retrofit.Builder().baseUrl(System.getProperty("app.server") ?: "")
            .addConverterFactory(GsonConverterFactory.create()).client(http).build()
            .create(SafeControlApi::class.java)
    }
}
