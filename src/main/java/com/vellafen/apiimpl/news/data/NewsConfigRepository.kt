/*
 * Resolves a config string for a news URL, returning the stored copy when it is non-empty and
 * otherwise requesting one remotely and saving it if non-empty.
 */
package com.vellafen.apiimpl.news.data

import app.news.baidu.CacheFiles

class NewsConfigRepository {

    val remoteSource: CacheFiles by CacheFiles.lazyInstance

    suspend fun getTTConfig(mainNewsUrl: String): String? {
        val config = remoteSource.getTTConfig(mainNewsUrl)
        if (!config.isNullOrEmpty()) {
            return config
        }
        val config2 = remoteSource.requestTTConfig(mainNewsUrl)
        if (!config2.isNullOrEmpty()) {// 更新配置
            remoteSource.saveTTConfig(config2, mainNewsUrl)
        }
        // Returns null or empty when neither lookup finds a config, and nothing is saved in that
        // case.
        return config2
    }

}
