/*
 * Handles a failed request as a function of Throwable. It first stamps the current time into
 * AdRegistry.lastRefreshTime. It then maps the exception type to one key/value pair of event
 * parameters and broadcasts them through EventBus under a decoded event name. Finally it hands the
 * throwable, with a decoded tag, to the logger built by AdRegistry.createApi.
 */
package app.config.online

import android.net.ParseException
import app.analytics.params.eventParamsOf
import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder.Base64Decoder
import app.debug.cache.EventBus
import com.google.gson.JsonParseException
import com.tz.gg.appproxy.config.ApiResponseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

object AdEventHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val registry = AdRegistry
        // The refresh time is saved before anything else, so it is recorded even if building or
        // sending the event below throws.
        registry.lastRefreshTime.save(System.currentTimeMillis())

        // Bytes are XOR-chained; undo the chain from the last byte back to the first
        val bs = byteArrayOf()
        for (i in 5 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        // The first byte has no predecessor, so it is XORed with the fixed seed 213 instead.
        bs[0] = (213 xor bs[0].toInt()).toByte()
        val s = String(bs, Charsets.UTF_8)
        val index = OnlineConfigHelper.DEFAULT_INDEX
        // Each branch yields exactly one pair. HttpException reports its status code as text, so
        // 404 becomes "404", and ApiResponseException appends its respCode to a decoded prefix.
        // Any other throwable falls to the else pair.
        val params = when (e) {
            is HttpException -> eventParamsOf(Pair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 14), e.code().toString()))
            is JsonParseException -> eventParamsOf(Pair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 70), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 244)))
            is JSONException -> eventParamsOf(Pair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 219), CrashUtils.decode(byteArrayOf(), 121)))
            is ParseException -> eventParamsOf(Pair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 233), CrashUtils.decode(byteArrayOf(), 13)))
            is ConnectException -> eventParamsOf(Pair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 69), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 241)))
            is UnknownHostException -> eventParamsOf(Pair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 19), CrashUtils.decode(byteArrayOf(), 237)))
            is ApiResponseException -> eventParamsOf(Pair(CrashUtils.decode(byteArrayOf(), 126), CrashUtils.decode(byteArrayOf(), 156) + e.respCode))
            else -> eventParamsOf(Pair(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 74), CrashUtils.decode(byteArrayOf(), 200)))
        }
        EventBus.broadcast(s, params)

        val logger = registry.createApi()
        // Same XOR chain as above
        val bs1 = byteArrayOf()
        for (i in 11 downTo 1) {
            bs1[i] = (bs1[i].toInt() xor bs1[i - 1].toInt()).toByte()
        }
        // Here the seed for the first byte is 71.
        bs1[0] = (71 xor bs1[0].toInt()).toByte()
        // The original throwable is passed on unchanged, so the logger receives its own stack
        // trace.
        logger.printErrorStack(e, String(bs1, Charsets.UTF_8))
    }
}
