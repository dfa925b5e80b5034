package app.ads.splash.check

import ads.playback.guard.TaskDispatcher
import app.ads.core.splash.loader.AdLoader
import app.callback2.Callback2
import app.logs.xlog.Logger2
import kotlinx.coroutines.launch

/**
 * The done step of an ad page, with the page's store, limits and log. When the page is done, the time
 * is kept in the store as the page's last show, which the wait between shows counts from.
 */
abstract class AdCheckTask(private val adContext: Any) : Callback2 {
    abstract fun createConfigProvider(): AdLoader.ConfigProvider

    abstract fun getTimeoutConfig(): AdLoader.TimeoutConfig

    abstract fun getLogger(): Logger2.NamedLogger

    override fun onDone() {
        TaskDispatcher.get().scope.launch {
            val time = createConfigProvider().suspendPutLong(0L)
            getLogger().info("page done: $adContext at $time")
        }
    }
}
