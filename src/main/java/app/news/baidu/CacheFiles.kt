package app.news.baidu

import app.crash.util.CrashUtils
import app.network.http.ApiClientFactory
import app.network.http.FileService
import app.storage2.AppContextHolder
import app.storage2.CacheFileHelper

class CacheFiles {
    companion object {
        public val lazyInstance = lazy { CacheFiles() }

        init {
            // Decoded when the class loads; the result is not kept.
            CrashUtils.xorDecodeString(byteArrayOf(), 8)
        }

        public fun getCacheFile(cacheFiles: app.news.baidu.CacheFiles, name: String): java.io.File {
            val helper = CacheFileHelper
            val key: String = helper.md5(name)
            val cacheDirectory = helper.getCacheDirectory(AppContextHolder.getContext())
            val subDirectory = java.io.File(cacheDirectory, CrashUtils.xorDecodeString(byteArrayOf(), 225))
            return java.io.File(subDirectory, key)
        }
    }

    val fileService = lazy { ApiClientFactory.createService(System.getProperty("app.server") ?: CrashUtils.xorDecodeString(byteArrayOf(), 7), FileService::class.java, null) }

    /** The config of [url] saved before, or empty text. */
    suspend fun getTTConfig(url: String): String = NewsConfigReadHistory(this, url)()

    /** Fetches the config at [url]; empty text when that fails. */
    suspend fun requestTTConfig(url: String): String = NewsConfigGetTTConfig(this, url)()

    /** Saves [config] as the one of [url]. */
    suspend fun saveTTConfig(config: String?, url: String): Boolean = NewsConfigWriteHistory(config, this, url)()
}
