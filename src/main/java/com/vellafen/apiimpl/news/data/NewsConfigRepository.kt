package com.vellafen.apiimpl.news.data

import com.vellafen.apiimpl.news.data.remote.impl.NewsConfigCacheImpl

class NewsConfigRepository {

    val remoteSource: NewsConfigCacheImpl by lazy {
        NewsConfigCacheImpl.lazyInstance
    }

    suspend fun getTTConfig(mainNewsUrl: String): String? {
        val config = remoteSource.getTTConfig(mainNewsUrl)
        if (!config.isNullOrEmpty()) {
            return config
        }
        val config2 = remoteSource.requestTTConfig(mainNewsUrl)
        if (!config2.isNullOrEmpty()) {// 更新配置
            remoteSource.saveTTConfig(config2, mainNewsUrl)
        }
        return config2
    }

}
