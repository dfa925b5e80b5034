/*
 * Reads the JSON text cached under a key in News360Impl's cache file and parses it with Gson into
 * a payload list.
 */
package app.news.baidu

import app.model.parcel.ParcelPayload
import app.storage2.FileText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ReadFromCacheLambda(
    private val cache: News360Impl,
    private val key: String
) {
    /**
     * This subclass keeps the generic list type at runtime, so Gson builds ParcelPayload elements.
     */
    class CacheListTypeToken : TypeToken<List<ParcelPayload>>()

    suspend operator fun invoke(): List<ParcelPayload>? {
        val file = News360Impl.cacheFile(cache, key)
        val text = FileText.readText(file.path)
        if (!text.isNullOrEmpty()) {
            val type = CacheListTypeToken().type
            try {
                return Gson().fromJson<List<ParcelPayload>>(text, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Returns null when the text is null or empty, or when parsing throws.
         */
        return null
    }
}
