/*
 * Wraps one AdConfig and renders its ids, ad codes and message fields as a single labelled string
 * ending in ')'.
 */
package app.ads.config

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

class AdConfigHolder(@JvmField val config: AdConfig) {
    override fun toString(): String {
        return buildString {
            // Each value follows a decoded label. The `?: ""` keeps a null field from printing as
            // "null". Explicit commas split the output into three groups: ids with the list
            // message, then splash and tab codes, then the video and related fields.
            append(CrashUtils.xorDecodeString(byteArrayOf(), 83)).append(config.appId ?: "")
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 115)).append(config.code ?: "")
            append(CrashUtils.xorDecodeString(byteArrayOf(), 169)).append(config.appKey ?: "")
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 209)).append(config.listMsg ?: "")
            append(',').append(CrashUtils.xorDecodeString(byteArrayOf(), 66)).append(config.splashAdCode ?: "")
            append(CrashUtils.xorDecodeString(byteArrayOf(), 49)).append(config.tabAdCode ?: "")
            append(',').append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 21)).append(config.videoBack ?: "")
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 2)).append(config.videoBase ?: "")
            append(CrashUtils.xorDecodeString(byteArrayOf(), 107)).append(config.relatedMsg ?: "").append(')')
        }
    }
}
