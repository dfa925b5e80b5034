/*
 * Sends analytics events to the shared EventBus singleton. Each track method decodes a keyed byte
 * array with Base64Decoder and passes the result straight to logEvent, so calls are independent
 * and need no order.
 */
package app.ads.storage

import android.content.Context
import app.base.component.AppHolder
import app.debug.cache.EventBus
import app.crypto.decode.Base64Decoder

object ForecastSlot {
    /**
     * Looks up the application through AppHolder's base component on every call instead of caching
     * it.
     */
    private fun getContext(): Context {
        return AppHolder.baseAppComponent.application
    }

    fun trackFirst() {
        EventBus.instance.logEvent(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 126)
        )
    }

    fun trackSecond() {
        EventBus.instance.logEvent(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 64)
        )
    }

    fun trackThird() {
        EventBus.instance.logEvent(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 145)
        )
    }

    fun trackFourth() {
        EventBus.instance.logEvent(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 248)
        )
    }

    /**
     * Passes the same byte array and key as trackThird.
     */
    fun trackFifth() {
        EventBus.instance.logEvent(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 145)
        )
    }
}
