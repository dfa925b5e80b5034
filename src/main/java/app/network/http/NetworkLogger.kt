/*
 * Sends each line from OkHttp's logging interceptor to LogHelper, together with NameProvider and a
 * string computed by OOO0.OOO0.
 */
package app.network.http

import app.logging2.LogHelper
import app.storage2.NameProvider
import o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0
import okhttp3.logging.HttpLoggingInterceptor

internal class NetworkLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogHelper.log(NameProvider, OOO0.OOO0(byteArrayOf(), 38), message)
    }
}
