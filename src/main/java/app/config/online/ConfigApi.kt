/*
 * Retrofit endpoints that return RxJava Observables. Each endpoint sends its single argument as
 * the value query parameter.
 */
package app.config.online

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 在线配置接口
 */
interface ConfigApi {
    @GET("appCfg/v31")
    fun fetchAppConfig
            (@Query("value") encryptedVersion: String): Observable<ApiResponse<ConfigPayload>>

    /**
     * The leading slash resolves this path from the host root, unlike the relative path above.
     */
    @GET("/atActive/V1")
    fun fetchAtActive
            (@Query("value") encryptedReq: String): Observable<ApiResponse<ReportEvent>>
}
