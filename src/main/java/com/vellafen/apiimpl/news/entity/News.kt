package com.vellafen.apiimpl.news.entity

import com.google.gson.annotations.SerializedName

/** One news item of the msgApi / qihooApi lists (the server's short keys, as app.ui.pager.FeedItem reads them). */
class News {
    @SerializedName("t")
    var title: String? = null

    @SerializedName("display")
    var from: String? = null

    @SerializedName("p")
    var timestamp: String? = null

    var imageUrls: List<String>? = null

    @SerializedName("f")
    var url: String? = null
}
