package app.hotspot.model

import com.google.gson.annotations.SerializedName

/**
 * 热点新闻数据。
 *
 * 包含全网热搜词列表。
 */
class HotSearchData {
    /**
     * 全网热搜词。
     */
    @SerializedName("topwords")
    val topWords: List<HotSearchWord>? = null
}
