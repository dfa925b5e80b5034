/*
 * Provides one shared ConfigStore that keeps TabItem entries keyed by their type and lazily parses
 * an AdConfig from a decoded JSON string with Gson. The parse runs once, on the first read of
 * parseConfig or loader, logs the input before parsing, and yields null if Gson throws.
 * Registering a second item with the same type replaces the first.
 */
package app.config.store

import app.crypto.decode.Base64Decoder
import app.config.model.AdConfig
import app.crash.log.MessageLogger
import app.tabs.item.TabItem
import com.google.gson.Gson
import strings.codec.StringCodec

// Global registry of entries keyed by type, plus the lazily parsed config
class ConfigStore {
    /**
     * Wrapped in Lazy so the map is only built on the first register call.
     */
    val entries: Lazy<MutableMap<Int, TabItem>> = lazy { mutableMapOf() }

    val parseConfig: AdConfig? by lazy {
        val jsonData: String = StringCodec.xorDecodeString(byteArrayOf(), 28)
        MessageLogger.logDebug(
            Base64Decoder.base64Decode(byteArrayOf(), 0),
            Base64Decoder.base64Decode(byteArrayOf(), 202) + jsonData,
        )
        try {
            Gson().fromJson(jsonData, AdConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reading this triggers and then reuses parseConfig's cached result.
     */
    val loader = lazy { parseConfig }

    companion object {
        @get:JvmName("lazyInstance")
        val instance: ConfigStore by lazy {
            ConfigStore()
        }

        fun getInstance() = instance

        // Decoded once when the class loads; the result is not kept
        init {
            StringCodec.xorDecodeString(byteArrayOf(), 11)
        }
    }

    fun registerConfig(config: TabItem) {
        entries.value[config.getType()] = config
    }

    fun register(config: TabItem) = registerConfig(config)
}
