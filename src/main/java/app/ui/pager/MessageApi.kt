package app.ui.pager

import reactive.core.base.streams.TimerObservable
import retrofit2.http.GET as HttpMethod
import retrofit2.http.Query

interface MessageApi {

    @HttpMethod(value = "msgApi/v4?vgtype=getTab")
    fun getTabs(
        @Query(value = "lsn") lsn: String,
        @Query(value = "appVer") version: String,
        @Query(value = "pid") pid: String,
        @Query(value = "cha") cha: String,
        @Query(value = "appid") appId: String
    ): TimerObservable<ApiResponse<List<Category>>>

    @HttpMethod(value = "msgApi/v4?vgtype=getMsg")
    fun getMessages(
        @Query(value = "lsn") lsn: String,
        @Query(value = "appVer") version: String,
        @Query(value = "ctype") code: String,
        @Query(value = "pid") pid: String,
        @Query(value = "cha") cha: String,
        @Query(value = "appid") appId: String
    ): TimerObservable<MessageResponse<List<FeedItem>>>

    @HttpMethod(value = "qihooApi/v4")
    fun getPartnerMessages(
        @Query(value = "lsn") lsn: String,
        @Query(value = "appVer") version: String,
        @Query(value = "pid") pid: String,
        @Query(value = "cha") cha: String,
        @Query(value = "appid") appId: String
    ): TimerObservable<MessageResponse<List<FeedItem>>>

}
