/*
 * Holds one ad request's settings: the unit id, optional placement, fallback renderer, timeout and
 * sort order, plus mutable body fields. putExtra lazily creates extras, and toString builds a
 * summary that is passed to MessageBuilder together with indent.
 */
package app.ad.model.slot

import app.ad.listener.click.AdRenderer
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder
import com.vellafen.api.biz.ad.entity.ad.AdSource
import java.util.HashMap

/**
 * 广告请求参数配置
 */
data class AdRequest(
    val adUnitId: String,
    var placement: BaseLoadingBinding? = null,
    @JvmField var fallback: AdRenderer? = null,
    var timeout: Long = 0L,
    var sortOrder: Int = 0
) {
    /**
     * Properties declared in the body stay out of the generated equals, hashCode, copy and
     * componentN, so two requests that differ only here compare equal.
     */
    var priority: Int = 0

    var retryCount: Int = 0

    var extras: java.util.HashMap<String, String>? = null

    var source: com.vellafen.api.biz.ad.entity.ad.AdSource = com.vellafen.api.biz.ad.entity.ad.AdSource.UNKNOWN

    var parent: app.ad.listener.click.AdRenderer? = null

    // 两个参数分别存入 extras 的两个固定键下
    fun putExtra(key: String, value: String) {
        if (extras == null) extras = HashMap()
        // Both entries use fixed keys, so a second call overwrites the first pair, and this method
        // leaves at most one key-value pair in extras.
        extras?.put(CrashUtils.xorDecodeString(byteArrayOf(), 233), key)
        extras?.put(CrashUtils.xorDecodeString(byteArrayOf(), 125), value)
    }

    override fun toString(): String = MessageBuilder.appendIntCharReturn(
        StringBuilder().apply {
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 239))
            append(adUnitId)
            append(CrashUtils.xorDecodeString(byteArrayOf(), 213))
            // The text shows only whether placement and fallback are set, not their contents;
            // priority, retryCount, extras and parent do not appear in it.
            append(placement != null)
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 60))
            append(fallback != null)
            append(CrashUtils.xorDecodeString(byteArrayOf(), 182))
            append(timeout)
            append(CrashUtils.xorDecodeString(byteArrayOf(), 77))
            append(sortOrder)
            append(CrashUtils.xorDecodeString(byteArrayOf(), 225))
            append(source)
            append(CrashUtils.xorDecodeString(byteArrayOf(), 46))
        },
        indent,
        ')'
    )

    var indent: Int = 0
}
