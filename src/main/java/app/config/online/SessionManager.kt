package app.config.online

import androidx.lifecycle.MutableLiveData
import app.crash.util.CrashUtils
import app.network.http.ApiClientFactory
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the online config session: the payload in force, its live holder, the config API and the time of the last
 * refresh attempt.
 */
object SessionManager {
    @Volatile
    private var payload: ConfigPayload? = null

    /** The online config API (appCfg, atActive) on the app's server. */
    @JvmStatic
    val apiService: ConfigApi by lazy {
        ApiClientFactory.createService(
            System.getProperty("app.server") ?: CrashUtils.xorDecodeString(byteArrayOf(), 58),
            ConfigApi::class.java,
            null
        )
    }

    @JvmField
    val sessionHolder = MutableLiveData<ConfigPayload?>()

    @JvmField
    val lastRefreshTime = RefreshTime()

    @JvmField
    val logger = OnlineConfigLogger.getInstance()

    @JvmField
    var configDisposable: Disposable? = null

    @JvmField
    var sessionJob: Disposable? = null

    @JvmStatic
    fun currentSession(): ConfigPayload? = payload

    @JvmStatic
    fun storeSession(payload: ConfigPayload) {
        this.payload = payload
        sessionHolder.postValue(payload)
        lastRefreshTime.save(System.currentTimeMillis())
    }

    /** Asks the server for a new online config session (OnlineConfigFetchLambda signs and sends the request). */
    @JvmStatic
    fun update(force: Boolean) {
        GlobalScope.launch { OnlineConfigFetchLambda().fetch() }
    }

    /** A usable config arrived: its update time is kept. */
    suspend fun onConfigUpdated() = fetchOnlineConfig()

    /** The request ended without a usable config: once the response's own work is done, its status decides. */
    suspend fun onConfigFetchFailed(pendingWork: Any?) =
        fetchConfig(ConfigResultHandler(Ref.ObjectRef<Any?>().apply { element = pendingWork }))

    /** The config's plain key/value parameters. */
    @JvmStatic
    fun currentHeaders(): Map<String, String>? = payload?.params

    @JvmStatic
    fun findHeader(key: String): String = currentHeaders()?.get(key) ?: ""

    class RefreshTime : MutableLiveData<Long>() {
        fun save(time: Long) = postValue(time)
    }
}
