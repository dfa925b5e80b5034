package ad.popup.callback

import app.debug.cache.EventBus
import app.popup.scene.PopupSceneArgs
import com.google.gson.Gson
import kotlinx.coroutines.Job

/**
 * The wait for a popup scene's splash ad ([splashAdFlow]): its log tag, the report of how it ended and the job
 * that runs it, which ends once the ad is there or the wait is over.
 */
object AdPreloadManager {
    const val LOG_TAG = "AdPreload"

    @JvmField
    val gsonHolder: Lazy<Gson> = lazy { Gson() }

    /** The running wait, as its launcher gives it. */
    @JvmField
    @Volatile
    var activeJob: Job? = null

    /** Reports whether the ad of [adPosition] was there, and after how many half-second checks. */
    @JvmStatic
    fun reportAdEvent(adPosition: String, adConfig: PopupSceneArgs, second: Int, loaded: Boolean) {
        val params = HashMap<String, Any?>(adConfig.buildParams())
        params["position"] = adPosition
        params["second"] = second
        params["loaded"] = loaded
        EventBus.report(EVENT, params)
    }

    /** Ends the running wait. */
    @JvmStatic
    fun cancelActiveAd() {
        activeJob?.cancel()
        activeJob = null
    }

    const val EVENT = "splash_ad_wait"
}
