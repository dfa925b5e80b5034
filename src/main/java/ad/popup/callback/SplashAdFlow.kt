/*
 * Polls every 500 ms for up to ten seconds for an ad at the given position. While polling, finding
 * the ad reports the event as a success with the tick count. It then cancels the active ad and
 * starts SplashActivity, carrying the serialized config and the position. At the last tick the
 * event is reported as a failure and the ad is cancelled.
 */
package ad.popup.callback

import android.content.Intent
import app.ad.listener.AdManager
import app.base.component.AppHolder
import app.bridge.ActivityRouter
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import app.popup.scene.PopupSceneArgs
import app.splash2.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun splashAdFlow(adPosition: String, adConfig: PopupSceneArgs) {
    flow {
        // Emits 21 values, 0 to 10000 inclusive, each after a 500 ms delay, so the last one
        // arrives after about 10.5 seconds.
        for (i in 0L..10_000L step 500L) {
            delay(500)
            emit(i)
        }
    }.flowOn(Dispatchers.IO).catch {
    }.collect { num ->
        val second = (num / 500).toInt()
        // second is num / 500, so 1500 gives 3; only the final value 10000 (second 20) takes the
        // timeout branch.
        if (num < 10_000) {
            Logger2.debugTagged(
                AdPreloadManager.LOG_TAG, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 228)
            )
            if (AdManager.getInstance().contains(
                    adPosition
                )
            ) {
                Logger2.debugTagged(
                    AdPreloadManager.LOG_TAG, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 91)
                )
                AdPreloadManager.reportAdEvent(adPosition, adConfig, second, true)
                AdPreloadManager.cancelActiveAd()
                val intent = Intent(AppHolder.baseAppComponent.application, SplashActivity::class.java)
                // The config is passed as a JSON string made by the shared serializer.
                intent.putExtra(
                    CrashUtils.xorDecodeString(byteArrayOf(), 163),
                    AdPreloadManager.gsonHolder.value.toJson(adConfig)
                )
                intent.putExtra(CrashUtils.xorDecodeString(byteArrayOf(), 211), adPosition)
                ActivityRouter.dispatch(
                    AppHolder.baseAppComponent.application, intent
                )
            }
        } else {
            Logger2.debugTagged(
                AdPreloadManager.LOG_TAG, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 67)
            )
            AdPreloadManager.reportAdEvent(adPosition, adConfig, second, false)
            AdPreloadManager.cancelActiveAd()
        }

    }
}
