/*
 * Exposes the CpuAdLoader singleton as the news data source, fetched lazily on first access.
 */
package com.vellafen.apiimpl.news.data

import app.news.baidu.CpuAdLoader

class NewsConfigHolder {

    val newsDataSource: CpuAdLoader by lazy {
        CpuAdLoader.instance
    }
}
