/*
 * Declares Retrofit GET endpoints for tab categories and feed messages, each returning an RxJava
 * Observable of a wrapped response. Every call sends the same lsn, appVer, pid, cha and appid
 * query parameters, and the message call also sends ctype. Fixed query parts such as vgtype sit in
 * the relative path, and Retrofit appends the annotated parameters after them. getPartnerMessages
 * uses a different path but returns the same MessageResponse type as getMessages.
 */
package app.ui.pager

import io.reactivex.rxjava3.core.Observable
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
    ): Observable<ApiResponse<List<Category>>>

    @HttpMethod(value = "msgApi/v4?vgtype=getMsg")
    fun getMessages(
        @Query(value = "lsn") lsn: String,
        @Query(value = "appVer") version: String,
        @Query(value = "ctype") code: String,
        @Query(value = "pid") pid: String,
        @Query(value = "cha") cha: String,
        @Query(value = "appid") appId: String
    ): Observable<MessageResponse<List<FeedItem>>>

    @HttpMethod(value = "qihooApi/v4")
    fun getPartnerMessages(
        @Query(value = "lsn") lsn: String,
        @Query(value = "appVer") version: String,
        @Query(value = "pid") pid: String,
        @Query(value = "cha") cha: String,
        @Query(value = "appid") appId: String
    ): Observable<MessageResponse<List<FeedItem>>>

}
