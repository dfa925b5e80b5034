package app.ads.receiver

import app.ads.config.RemoteConfig
import app.boot.tasks.LogRegistry
import app.fragment.load.loadFragment
import app.logs.xlog.Logger2
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Job

/**
 * The timed refresh of the keyword reminder: counts its rounds, waits a longer delay after each
 * one (see [RefreshObserver]) and opens the reminder's page through the flow router.
 */
class AdRefreshTask {
    var retryCount = 0
    /** When the reminder page was last opened. */
    var lastLoadTime = 0L
    /** How long after [lastLoadTime] the next round is due. */
    var retryDelayMillis = 0L
    val logger: Logger2.NamedLogger = LogRegistry.getDefaultLog()
    /** The timer's subscription. */
    var disposable: Disposable? = null
    /** The running round. */
    var adTracker: Job? = null

    /** The route of the reminder page for [key] (the empty route when none is given). */
    fun createEntry(key: String?): RemoteConfig.RouteRule = RemoteConfig.RouteRule(key ?: "")

    /** Opens the page of [entry] and notes the time. */
    suspend fun submit(entry: RemoteConfig.RouteRule) {
        lastLoadTime = System.currentTimeMillis()
        loadFragment(entry)
    }
}
