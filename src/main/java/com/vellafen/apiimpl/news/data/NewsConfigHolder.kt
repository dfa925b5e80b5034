package com.vellafen.apiimpl.news.data

import com.vellafen.apiimpl.news.data.remote.impl.NewsDataSource

class NewsConfigHolder {

    private val dataSource: NewsDataSource by lazy {
        NewsDataSource.instance
    }
}
