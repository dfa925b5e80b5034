/*
 * Holds the scene args for a plaque screen and acts on them. openStep preloads the ad named for
 * steps 1 to 4 through the AdLoader singleton. putParam broadcasts the params built from the args
 * on EventBus under the given key.
 */
package app.ad.plaque.fragment

import app.debug.cache.EventBus
import app.popup.scene.PopupSceneArgs
import app.ad.listener.AdLoader
import support.lifecycle.ViewModelBase

class PlaqueViewModel : ViewModelBase() {

    /**
     * Must be set before openStep or paramMap is used, or access throws.
     */
    lateinit var adConfig: PopupSceneArgs

    fun openStep(step: Int) {
        val stepConfig: String? = when (step) {
            1 -> adConfig.stepAd1
            2 -> adConfig.stepAd2
            3 -> adConfig.stepAd3
            4 -> adConfig.stepAd4
            else -> ""
        }
        if (stepConfig.isNullOrEmpty()){
            return
        }
        AdLoader.getInstance().preloadAd(stepConfig)
    }

    val paramMap by lazy { adConfig.buildParams() }

    fun putParam(key: String) {
        EventBus.broadcast(key, paramMap)
    }

    companion object {
        // Decodes a static string at class load; the result is not kept.
        init {
            val bytes = byteArrayOf()
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (216 xor bytes[0].toInt()).toByte()
            String(bytes, Charsets.UTF_8)
        }
    }
}
