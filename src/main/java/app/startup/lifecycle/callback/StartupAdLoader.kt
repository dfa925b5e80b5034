/*
 * As a startup step, drives the splash ad load through the shared AdLoader instance. It installs a
 * callback that decrements the shared pending counter and then runs onAllDone. It then writes a
 * false flag to the key-value store and asks the loader for an ad. When loadAd returns false, it
 * observes the registry handlers and the session refresh time with the host activity as lifecycle
 * owner. It also launches a coroutine in the activity's scope that waits for the network and
 * loads, storing that job on the loader.
 */
package app.startup.lifecycle.callback

import androidx.lifecycle.lifecycleScope
import app.base.cache.OnceRunnable
import app.repo.kv.lite.SpKvStore
import app.debug.cache.AppBootstrap
import app.guard.restart.FlagConfig
import app.debug.cache.EventBus
import app.config.online.SessionManager
import app.crypto.decode.Base64Decoder
import app.ad.listener.Registry2
import app.data.resource.ResultCallback
import app.ad.splash.loader.AdLoader
import app.ad.splash.loader.ResultObserver
import app.ad.splash.loader.awaitNetworkAndLoad
import app.ad.splash.loader.TimeoutObserver
import app.ad.splash.loader.PermissionRequester
import com.vellafen.openlib.ui.SimpleStartupActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import lib.strings.XorDecoder

class StartupAdLoader(
    val activity: SimpleStartupActivity.StartupStep,
    val pendingCount: AtomicInteger,
    val onAllDone: Runnable
) : OnceRunnable() {

    override fun execute() {
        val adLoader: AdLoader
        PermissionRequester.getLogger()
            .debug(
                XorDecoder.decode(byteArrayOf(), 193) + activity.adKey.id +
                    XorDecoder.decode(byteArrayOf(), 105)
            )
        EventBus.logEvent(Base64Decoder.decode(byteArrayOf(), 198))
        val companion = AdLoader.Companion
        adLoader = AdLoader.getInstance()
        val currentActivity = activity.hostActivity
        // The decrement comes before onAllDone runs, so anything in onAllDone that reads
        // pendingCount sees this step already counted off.
        adLoader.pendingCallback = object : ResultCallback<Boolean> {
            override fun accept(value: Boolean) {
                pendingCount.decrementAndGet()
                onAllDone.run()
            }
        }
        val config = FlagConfig
        SpKvStore.putBoolean(Base64Decoder.decode(byteArrayOf(), 122), false)
        if (!adLoader.loadAd(Base64Decoder.decode(byteArrayOf(), 89), false)) {
            Registry2.holder.get().handlers.observe(currentActivity, ResultObserver(adLoader))
            val sessionManager = SessionManager
            SessionManager.lastRefreshTime.observe(
                currentActivity,
                TimeoutObserver(adLoader)
            )
            adLoader.job = currentActivity.lifecycleScope.launch {
                adLoader.awaitNetworkAndLoad()
            }
            XorDecoder.decode(byteArrayOf(), 235)
            AppBootstrap.runPendingAction()
        }
    }
}
