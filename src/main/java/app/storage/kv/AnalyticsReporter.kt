/*
 * Sends one analytics event whose five parameters come from the caller's arguments, under keys
 * decoded afresh on each call.
 */
package app.storage.kv

import android.content.Context
import app.base.component.AppHolder
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import androidx.collection.ArrayMap as ResourceCache
import app.crash.util.CrashUtils

object AnalyticsReporter {

    fun trackEvent(k1: String, v1: String, k2: String, v2: String, v3: String) {
        // Arguments pair with keys in the order k1, v1, k2, v2, v3. If two decoded keys match, the
        // later put replaces the earlier value.
        val map = ResourceCache<String, String>().apply {
            put(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 254), k1)
            put(CrashUtils.xorDecodeString(byteArrayOf(), 21), v1)
            put(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 140), k2)
            put(CrashUtils.xorDecodeString(byteArrayOf(), 228), v2)
            put(CrashUtils.xorDecodeString(byteArrayOf(), 154), v3)
        }
        EventBus.logEventWithParams(CrashUtils.xorDecodeString(byteArrayOf(), 127), map)
        // Empties the map once logging returns, so anything still holding this map then sees no
        // entries.
        map.clear()
    }

    private val context: Context
        get() = AppHolder.baseAppComponent.application
}
