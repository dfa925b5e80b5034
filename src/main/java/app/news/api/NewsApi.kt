/*
 * Declares three Retrofit GET endpoints for a news feed: category tabs, messages for one category,
 * and messages from a second path. All three send the same lsn, appVer, pid, cha and appid query
 * values. Each returns an unexecuted Call, which the fetch extension runs with the blocking
 * execute(), so callers must stay off the main thread.
 */
package app.news.api

import com.vellafen.apiimpl.news.entity.HttpResponse
import com.vellafen.apiimpl.news.entity.HttpResponseWarp
import com.vellafen.apiimpl.news.entity.News
import com.vellafen.apiimpl.news.entity.NewsCate
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/*
信息流数据接口
* */

interface NewsApi {



    @GET("msgApi/v4?vgtype=getTab")
    fun getTabs(
        @Query("lsn") lsn: String,
        @Query("appVer") appVer: String,
        @Query("pid") pid: String,
        @Query("cha") cha: String,
        @Query("appid") appid: String
    ): Call<HttpResponse<List<NewsCate>>>

    /**
     * Same path as getTabs but with vgtype=getMsg, plus ctype to pick the category; the body uses
     * HttpResponseWarp rather than HttpResponse.
     */
    @GET("msgApi/v4?vgtype=getMsg")
    fun getMessages(
        @Query("lsn") lsn: String,
        @Query("appVer") appVer: String,
        @Query("ctype") ctype: String,
        @Query("pid") pid: String,
        @Query("cha") cha: String,
        @Query("appid") appid: String
    ): Call<HttpResponseWarp<List<News>>>

    /**
     * Takes no ctype, yet returns the same wrapper type as getMessages.
     */
    @GET("qihooApi/v4")
    fun getQihooMessages(
        @Query("lsn") lsn: String,
        @Query("appVer") appVer: String,
        @Query("pid") pid: String,
        @Query("cha") cha: String,
        @Query("appid") appid: String
    ): Call<HttpResponseWarp<List<News>>>


}

/** Runs the call and gives its body (null when the server answers an error). */
fun <T> Call<T>.fetch(): T? = execute().body()
