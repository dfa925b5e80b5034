/*
 * Reads the text of the cache file named by key, giving an empty string when readText returns
 * null.
 */
package app.news.baidu

import app.storage2.FileText

internal class NewsConfigReadHistory(
    private val cacheDir: CacheFiles,
    private val key: String
) {
    suspend operator fun invoke(): String {
        val file = CacheFiles.getCacheFile(cacheDir, key)
        return FileText.readText(file.getPath()) ?: ""
    }
}
