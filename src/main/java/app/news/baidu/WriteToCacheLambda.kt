/*
 * Turns a payload list into JSON with Gson and writes it to the News360Impl cache file that
 * ReadFromCacheLambda reads for the same key.
 */
package app.news.baidu

import app.model.parcel.ParcelPayload
import app.storage2.FileText
import com.google.gson.Gson

class WriteToCacheLambda(
    private val newsList: List<ParcelPayload>,
    private val cache: News360Impl,
    private val key: String
) {
    suspend operator fun invoke(): Boolean {
        val json = newsList.let { list ->
            try {
                Gson().toJson(list)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // Returns false without writing when conversion throws; otherwise returns what writeText
        // reports.
        return if (json != null) {
            FileText.writeText(News360Impl.cacheFile(cache, key).path, json)
        } else false
    }
}
