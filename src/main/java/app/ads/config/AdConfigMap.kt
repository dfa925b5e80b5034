/*
 * Key-state table built on ConfigDefaults. At construction it reads a JSON list from a session
 * header, lowercases it and writes one of two decoded states into overrides for each key. toString
 * then reports each key by its defaults label and a two-way display value.
 */
package app.ads.config

import app.config.online.SessionManager
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.json.JsonUtils
import java.util.Locale

/**
 * 键值状态映射
 * 按读取到的列表为每个键设置状态值
 */
class AdConfigMap : AdConfigBase() {

    /**
     * Uses the default ", " separator. A key with no defaults entry is shown under its own name.
     */
    override fun toString(): String {
        return keys.joinToString { key ->
            val displayKey = defaults[key] ?: key
            val keyValue = getValueOrDefault(key)
            val displayValue = if (keyValue == Base64Decoder.decodeBase64Keyed(byteArrayOf(), 42)) CrashUtils.xorDecodeString(byteArrayOf(), 33) else CrashUtils.xorDecodeString(byteArrayOf(), 232)
            "$displayKey:$displayValue"
        }
    }

    init {
        // 自后向前与前一字节异或，首字节再与固定值异或 (same decoding)
        val userChannel: String = SessionManager.findHeader(CrashUtils.xorDecodeString(byteArrayOf(), 70))
        // An empty header skips parsing and gives an empty list, so every key gets the second
        // state. Entries are lowercased, so they match only keys stored in lowercase.
        val userChannelList: List<String> = userChannel.takeIf { it.isNotEmpty() }
            ?.let { JsonUtils.fromJsonList(it, String::class.java) }
            ?.map { it.lowercase(Locale.getDefault()) }
            ?: emptyList()

        keys.forEach { rawKey ->
            val state = when (rawKey) {
                in userChannelList -> CrashUtils.xorDecodeString(byteArrayOf(), 151)
                else -> CrashUtils.xorDecodeString(byteArrayOf(), 41)
            }
            // Every key receives an overrides entry, whether it matched or not.
            overrides[rawKey] = state
        }
    }
}
