/*
 * Loads a page of news through CpuAdLoader.loadAd after checking the current ConfigStore entry. A
 * missing config, a kind other than 1 or an empty value each yields a Resource with code 1
 * instead.
 */
package app.news.baidu

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.Resource
import app.model.parcel.ParcelPayload
import app.ui.page.ConfigStore

/** 加载热点新闻；配置缺失或无效时返回错误结果。 */
internal class HotBaiduLoadNews(
    private val source: CpuAdLoader,
    private val page: Int,
    private val channel: String
) {
    suspend operator fun invoke(): Resource<List<ParcelPayload>> {
        val config = ConfigStore.instance.current
        val result = when {
            config == null -> Resource(1, CrashUtils.xorDecodeString(byteArrayOf(), 227))
            !config.matchesKind(1) -> Resource(1, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 197))
            config.value.isEmpty() -> Resource(1, CrashUtils.xorDecodeString(byteArrayOf(), 30))
            else -> {
                // A secondPair value that does not parse as an integer, such as "abc", falls back
                // to 1022.
                val limit = CpuAdLoader.secondPair.value.toIntOrNull() ?: 1022
                CpuAdLoader.loadAd(source, page, config.value, limit, 15, channel)
            }
        }
        // A null from loadAd also becomes a code-1 Resource, so this never returns null.
        return result ?: Resource(1, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 182))
    }
}
