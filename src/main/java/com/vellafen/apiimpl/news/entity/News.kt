package com.vellafen.apiimpl.news.entity

/** One news item of the msgApi / qihooApi lists. */
class News {
    var title: String? = null
    var from: String? = null
    var timestamp: String? = null
    var imageUrls: List<String>? = null
    var url: String? = null
}
