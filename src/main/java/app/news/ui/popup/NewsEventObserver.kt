/*
 * Reacts to ad load results for a NewsFragment by status ordinal: ordinal 3 logs an event, and
 * ordinal 4 clears the kots flag on the host activity when it is a KotsState.
 */
package app.news.ui.popup

import text.cipher.TextCipher
import app.data.resource.ResultCallback
import app.ad.model.AdResult
import app.kots.KotsState

class NewsEventObserver<T>(private val fragment: NewsFragment) : ResultCallback<T> {

    /**
     * Every result is cast to AdResult, so any other type throws ClassCastException.
     */
    override fun accept(result: T) {
        // dispatch on the ordinal of the ad status
        when ((result as AdResult<*>).status.ordinal) {
            3 -> {
                app.debug.cache.EventBus.instance.logEvent(TextCipher.xorDecodeString(byteArrayOf(), 41))
            }
            4 -> {
                (fragment.activity as? KotsState)?.setKots(false);
            }
            else -> {}
        }
    }
}
