/*
 * Holds a fixed, insertion-ordered table of default key/value pairs plus a mutable map of per-key
 * overrides that callers fill in. Lookups go through the overrides only; a missing or empty
 * override falls back to one fixed decoded value.
 */
package app.ads.config

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

/**
 * Default key/value pairs that can be overridden per key.
 */
abstract class ConfigDefaults {

    val defaults: LinkedHashMap<String, String> = linkedMapOf(
        CrashUtils.xorDecodeString(byteArrayOf(), 235) to Base64Decoder.decodeBase64Keyed(byteArrayOf(), 232),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 127) to CrashUtils.xorDecodeString(byteArrayOf(), 139),
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 208) to CrashUtils.xorDecodeString(byteArrayOf(), 15),
        CrashUtils.xorDecodeString(byteArrayOf(), 93) to Base64Decoder.decodeBase64Keyed(byteArrayOf(), 10),
    )

    val overrides = HashMap<String, String>()

    /**
     * Snapshot taken once at construction in the map's insertion order, so it must stay declared
     * after defaults, and later edits to defaults do not show up here.
     */
    val keys: List<String> = defaults.keys.toList()

    fun getValueOrDefault(key: String): String {
        val override = overrides[key]
        // An empty override counts as absent, so both "" and a missing key give the fallback.
        return override?.ifEmpty { null } ?: CrashUtils.xorDecodeString(byteArrayOf(), 111)
    }
}
