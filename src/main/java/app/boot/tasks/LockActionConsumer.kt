package app.boot.tasks

import app.debug.cache.EventBus
import app.popup.scene.PopupSceneArgs
import app.data.resource.ResultCallback
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.crash.log.MessageLogger
import app.crash.util.CrashUtils
import app.splash2.SplashActivity

class LockActionConsumer<T>(
    val activity: SplashActivity,
    val action: PopupSceneArgs
) : ResultCallback<AdResult<AdRequest>> {

    override fun accept(result: AdResult<AdRequest>) {
        MessageLogger.logDebug(
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 21),
            o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 131) + result
        )
        // Branches follow the ordinal of the result status
        when (result.status.ordinal) {
            7 -> {
                // the event name's bytes, each xor-ed with the one before it
                EventBus.broadcast(CrashUtils.xorDecodeString(byteArrayOf(), 185), activity.toParamMap(action))
                activity.finish()
            }
            6 -> {
                activity.finish()
            }
            4 -> {
                // the event name's bytes, each xor-ed with the one before it
                EventBus.broadcast(CrashUtils.xorDecodeString(byteArrayOf(), 2), activity.toParamMap(action))
                activity.activeFlag.set(false)
            }
            3 -> {
                // the event name's bytes, each xor-ed with the one before it
                EventBus.broadcast(CrashUtils.xorDecodeString(byteArrayOf(), 36), activity.toParamMap(action))

                activity.job?.cancel()
                activity.job = null
            }
            else -> Unit
        }
    }
}
