package app.news.baidu

import app.crash.util.CrashUtils
import app.data.resource.Resource
import app.ui.page.ConfigStore

class LoadHotLambda(
    private val adLoader: CpuAdLoader
) {
    suspend operator fun invoke(): Resource<AdResult> {
        val story = ConfigStore.instance.current ?: run {
            return Resource.Companion.error(CrashUtils.xorDecodeString(byteArrayOf(), 75))
        }
        if (!story.matchesKind(1)) {
            return Resource.Companion.error(CrashUtils.xorDecodeString(byteArrayOf(), 116))
        }
        val slot = story.value
        if (slot.isEmpty()) {
            return Resource.Companion.error(CrashUtils.xorDecodeString(byteArrayOf(), 150))
        }
        val adId = slot
        val max = CpuAdLoader.Companion.apiConfig.numberText.toIntOrNull() ?: 1090
        return this.adLoader.loadAd(1, adId, max, 19, null)
            ?: Resource.Companion.error(CrashUtils.xorDecodeString(byteArrayOf(), 240))
    }
}
