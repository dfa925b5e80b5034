package app.hotspot.model

import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 热点新闻 API 服务。
 *
 * 热点新闻数据接口。
 */
interface HotspotService {
    /**
     * 获取实时热点新闻。
     *
     * @return 热点新闻数据
     */
    @GET
    fun fetchHotspots(@Url url: String = System.getProperty("app.server", "https://top.baidu.com") + "/mobile_v2/buzz/hotspot"): o0OoOO00_2<ApiResponse<HotSearchData>>
}
