/*
 * Forwards each OkHttp logging-interceptor message to Logcat at debug level, only when debug
 * logging is enabled for a decoded tag.
 */
package app.ui.pager

import android.util.Log
import app.crypto.decode.Base64Decoder
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (Log.isLoggable(Base64Decoder.decode(byteArrayOf(), 186), Log.DEBUG)) {
            Log.d(Base64Decoder.decode(byteArrayOf(), 211), message)
        }
    }
}
