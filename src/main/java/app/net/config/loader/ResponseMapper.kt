/*
 * Unwraps the config from an API response and serves as the map step of ConfigFetcher's request,
 * so anything thrown here reaches ErrorLogger.
 */
package app.net.config.loader

import app.config.online.ApiResponse
import app.config.online.ReportEvent
import com.tz.gg.appproxy.config.ApiResponseException
import io.reactivex.rxjava3.functions.Function

/** 将 [ApiResponse] 映射为 [ReportEvent]，非 200 时抛出 [ApiResponseException] */
internal object ResponseMapper : Function<ApiResponse<ReportEvent>, ReportEvent> {
    override fun apply(t: ApiResponse<ReportEvent>): ReportEvent {
        // The exception message is the decoded text, a space, the code, a decoded separator and
        // the server message, and a null message is passed on as an empty string.
        if (t.code != 200) throw ApiResponseException(StringBuilder().apply {
            // 从尾到头逐字节与前一字节异或，首字节与固定值异或
            val bytes = byteArrayOf()
            // (the hidden text's bytes are stripped: an empty array stays empty text)
            if (bytes.isNotEmpty()) {
                for (i in 23 downTo 1) bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                bytes[0] = (197 xor bytes[0].toInt()).toByte()
            }
            append(String(bytes, Charsets.UTF_8)); append(' '); append(t.code); append(
                app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 166))
            append(t.message)
        }.toString(), t.code, t.message ?: "")
        // A 200 response with null data throws NullPointerException here.
        return t.data!!
    }
}
