package app.boot.tasks

import app.debug.cache.EventBus
import app.popup.scene.PopupSceneArgs
import app.data.resource.ResultCallback
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.crash.log.MessageLogger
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
                val bs = byteArrayOf()
                var i1 = 36
                while (i1 >= 1) {
                    val i2 = i1 - 1
                    bs[i1] = (bs[i1].toInt() xor bs[i2].toInt()).toByte()
                    i1 = i2
                }
                bs[0] = (185 xor bs[0].toInt()).toByte()
                EventBus.broadcast(String(bs, Charsets.UTF_8), activity.toParamMap(action))
                activity.finish()
            }
            6 -> {
                activity.finish()
            }
            4 -> {
                val bs = byteArrayOf()
                var i = 37
                while (i >= 1) {
                    val i2 = i - 1
                    bs[i] = (bs[i].toInt() xor bs[i2].toInt()).toByte()
                    i = i2
                }
                bs[0] = (2 xor bs[0].toInt()).toByte()
                EventBus.broadcast(String(bs, Charsets.UTF_8), activity.toParamMap(action))
                activity.activeFlag.set(false)
            }
            3 -> {
                val bs = byteArrayOf()
                var i3 = 36
                while (i3 >= 1) {
                    val i2 = i3 - 1
                    bs[i3] = (bs[i3].toInt() xor bs[i2].toInt()).toByte()
                    i3 = i2
                }
                bs[0] = (bs[0].toInt() xor 36).toByte()
                EventBus.broadcast(String(bs, Charsets.UTF_8), activity.toParamMap(action))

                activity.job?.cancel()
                activity.job = null
            }
            else -> Unit
        }
    }
}
