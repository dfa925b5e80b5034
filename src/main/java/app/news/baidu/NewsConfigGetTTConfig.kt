/*
 * Fetches the text at url through the service's fileService; any Exception is printed and yields
 * an empty string instead.
 */
package app.news.baidu

import retrofit2.await

internal class NewsConfigGetTTConfig(
    private val service: CacheFiles,
    private val url: String
) {
    suspend operator fun invoke(): String {
        return try {
            service.fileService.value.fetchUrl(url).await().string()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
