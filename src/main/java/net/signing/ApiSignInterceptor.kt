package net.signing

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Request signing of the weather and area APIs. The signing key is not in the program's files, so
 * requests go on unsigned.
 */
class ApiSignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
