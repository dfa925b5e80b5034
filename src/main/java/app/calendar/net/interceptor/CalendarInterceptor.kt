/*
 * Rewrites GET requests so that their query parameters, together with app and device identifiers
 * and a timestamp, are replaced by one value parameter produced by DeviceSigner.sign; other
 * methods pass through unchanged.
 */
package app.calendar.net.interceptor

import app.logs.xlog.Logger2
import app.debug.cache.AppBootstrap
import app.config.online.DeviceSigner
import okhttp3.Interceptor
import okhttp3.Response

class CalendarInterceptor  : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request();
        Logger2.info("CalendarInterceptor执行 输入Url:${request.url().url()}")
        if (request.method() == "GET") {//GET请求,将查询参数合并为value参数

            val encryUrlBuilder = request.url().newBuilder();
            // The fixed fields come first, and any null values from AppBootstrap stay in the list
            // handed to sign.
            val parms= arrayListOf<Pair<String,String?>>(
                Pair("appid", AppBootstrap.appId),
                Pair("prjid", AppBootstrap.projectId),
                Pair("platform", "android"),
                Pair("timestamp",  "${System.currentTimeMillis()}"),
                Pair("cha",AppBootstrap.channel),
                Pair("imei",AppBootstrap.deviceId),
                Pair("oaid",AppBootstrap.oaid),
                Pair("lsn",AppBootstrap.lsn)
                );
            // Only the first value of each query name is kept. Names whose first value is null are
            // left out of the signed list, yet every original parameter is removed from the URL.
            // For example, ?consName=x becomes ?value=<signature of the fixed fields plus
            // consName>.
            request.url().queryParameterNames().forEach {
                val parm= Pair(it,request.url().queryParameterValues(it)[0])
                parm.second?.let { value->
                    parms.add(parm)
                }
                encryUrlBuilder.removeAllQueryParameters(it);
            }

            encryUrlBuilder.addQueryParameter("value", DeviceSigner.sign(parms));

            Logger2.info("CalendarInterceptor执行 输出Url:${encryUrlBuilder.build().url()}")

            request =request.newBuilder().url(encryUrlBuilder.build()).build();

        }else if(request.method()=="POST"){

        }
        // Requests other than GET, POST included, proceed as received.
        return chain.proceed(request);
    }
}
