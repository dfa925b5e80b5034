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
            val helper = CacheFileHelper.instance
            val key: String = helper.md5(name)
            val cacheDirectory = helper.getCacheDirectory(AppContextHolder.instance.context)
            val subDirectory = java.io.File(cacheDirectory, CrashUtils.xorDecodeString(byteArrayOf(), 225))
            return java.io.File(subDirectory, key)
        }
    }

    private val lazyHelper: FileService by lazy { ApiClientFactory.instance.createService(CrashUtils.xorDecodeString(byteArrayOf(), 7), FileService::class.java, null) }
}
