package app.config.online

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the online config session: the payload in force, its live holder and the time of the last refresh attempt.
 */
object SessionManager {
    @Volatile
    private var session: ConfigPayload? = null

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
    fun currentSession(): ConfigPayload? = session

    @JvmStatic
    fun storeSession(payload: ConfigPayload) {
        session = payload
        sessionHolder.postValue(payload)
        lastRefreshTime.save(System.currentTimeMillis())
    }

    /**
     * Asks for a new online config session. The request itself (OnlineConfigFetchLambda and its chain) is not
     * in the build yet, so the attempt is only recorded.
     */
    @JvmStatic
    fun update(force: Boolean) {
        lastRefreshTime.save(System.currentTimeMillis())
    }

    /** The config's plain key/value parameters. */
    @JvmStatic
    fun currentHeaders(): Map<String, String>? = session?.params

    @JvmStatic
    fun findHeader(key: String): String = currentHeaders()?.get(key) ?: ""

    class RefreshTime : MutableLiveData<Long>() {
        fun save(time: Long) = postValue(time)
    }
}
