package app.news.api

import com.vellafen.apiimpl.news.entity.HttpResponse
import com.vellafen.apiimpl.news.entity.HttpResponseWarp
import com.vellafen.apiimpl.news.entity.News
import com.vellafen.apiimpl.news.entity.NewsCate
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o00O0oOo_2
import oo0oo0O0.ooOo00Oo.o0ooo000
import oo0oo0O0.ooOo00Oo.oOOO0OO0_2

/*
信息流数据接口
* */

interface NewsApi {



    @o0ooo000("msgApi/v4?vgtype=getTab")
    fun getTabs(
        @oOOO0OO0_2("lsn") lsn: String,
        @oOOO0OO0_2("appVer") appVer: String,
        @oOOO0OO0_2("pid") pid: String,
        @oOOO0OO0_2("cha") cha: String,
        @oOOO0OO0_2("appid") appid: String
    ): o00O0oOo_2<HttpResponse<List<NewsCate>>>

    @o0ooo000("msgApi/v4?vgtype=getMsg")
    fun getMessages(
        @oOOO0OO0_2("lsn") lsn: String,
        @oOOO0OO0_2("appVer") appVer: String,
        @oOOO0OO0_2("ctype") ctype: String,
        @oOOO0OO0_2("pid") pid: String,
        @oOOO0OO0_2("cha") cha: String,
        @oOOO0OO0_2("appid") appid: String
    ): o00O0oOo_2<HttpResponseWarp<List<News>>>

    @o0ooo000("qihooApi/v4")
    fun getQihooMessages(
        @oOOO0OO0_2("lsn") lsn: String,
        @oOOO0OO0_2("appVer") appVer: String,
        @oOOO0OO0_2("pid") pid: String,
        @oOOO0OO0_2("cha") cha: String,
        @oOOO0OO0_2("appid") appid: String
    ): o00O0oOo_2<HttpResponseWarp<List<News>>>


}
