package app.hotspot.model

import com.google.gson.annotations.SerializedName

/**
 * 热搜词条。
 *
 * 每条热搜包含搜索词和搜索热度。
 */
class HotSearchWord {
    /**
     * 搜索词。
     */
    @SerializedName("keyword")
    val keyword: String = ""

    /**
     * 搜索热度。
     */
    @SerializedName("searches")
    private val searches: Long = 0
}
