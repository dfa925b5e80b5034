/*
 * Asks CpuAdLoader for a list of payloads using the ad slot of the current ConfigStore entry, and
 * returns an error Resource at the first check that fails.
 */
package app.news.baidu

import app.crash.util.CrashUtils
import app.data.resource.Resource
import app.model.parcel.ParcelPayload
import app.ui.page.ConfigStore

class LoadHotLambda(
    private val adLoader: CpuAdLoader
) {
    suspend operator fun invoke(): Resource<List<ParcelPayload>> {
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
        // Uses 1090 when firstPair's value is not an integer; for example, "abc" gives 1090.
        val max = CpuAdLoader.Companion.firstPair.value.toIntOrNull() ?: 1090
        // A null from loadAd also becomes an error.
        return CpuAdLoader.loadAd(this.adLoader, 1, adId, max, 19, null)
            ?: Resource.Companion.error(CrashUtils.xorDecodeString(byteArrayOf(), 240))
    }
}
