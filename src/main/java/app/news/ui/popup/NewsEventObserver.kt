package app.news.ui.popup

import app.data.resource.ResultCallback
import app.ad.model.AdResult
import app.kots.KotsState

class NewsEventObserver<T>(private val fragment: NewsFragment) : ResultCallback<T> {

    override fun accept(result: T) {
        // dispatch on the ordinal of the ad status
        when ((result as AdResult<*>).status.ordinal) {
            3 -> {
                app.debug.cache.EventBus.instance.logEvent(String(
                    byteArrayOf().also { bytes ->
                        for (i in 18 downTo 1) {
                            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                        }
                        bytes[0] = (41 xor bytes[0].toInt()).toByte()
                    },
                    Charsets.UTF_8
                ))
            }
            4 -> {
                (fragment.activity as? KotsState)?.setKots(false);
            }
            else -> {}
        }
    }
}
