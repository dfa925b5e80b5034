package app.hotspot.model

import io.reactivex.rxjava3.core.Observable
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
    fun fetchHotspots(@Url url: String = System.getProperty("app.server", "https://top.baidu.com") + "/mobile_v2/buzz/hotspot"): Observable<ApiResponse<HotSearchData>>
}
