/*
 * Stores key as the contents of the cache file fileName and passes on writeText's Boolean result.
 */
package app.news.baidu

import app.storage2.FileText

internal class NewsConfigWriteHistory(
    private val key: String?,
    private val cacheDir: CacheFiles,
    private val fileName: String
) {
    suspend operator fun invoke(): Boolean {
        // A null or empty key writes nothing and returns false.
        if (!key.isNullOrEmpty()) {
            val file = CacheFiles.getCacheFile(cacheDir, fileName)
            return FileText.writeText(file.path, key)
        }
        return false
    }
}
