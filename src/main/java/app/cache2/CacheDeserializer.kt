/*
 * Maps a cached JSON string, stored under cacheKey, to a CachedTime object inside an Rx stream.
 * read parses the string with the app's Gson into type and returns null on empty input or a parse
 * failure. It refreshes the timestamp when it falls on a different day and logs the outcome, and
 * apply turns a null result into a NullPointerException.
 */
package app.cache2

import app.base.component.AppHolder
import app.logs.xlog.Logger2
import app.lottie.flyanim.DateUtils
import app.strings.StringDecoder
import app.strings.TextDecoder
import java.lang.reflect.Type
import io.reactivex.rxjava3.functions.Function

internal class CacheDeserializer<T, R>(
    private val cacheKey: String,
    private val type: Type
) : Function<String, Any> {

    /** RxJava takes no null from a mapper: a value that does not read fails the stream as its map would. */
    override fun apply(json: String): Any =
        read(json) ?: throw NullPointerException("The mapper function returned a null value.")

    /**
     * Null means the input could not be used. Errors raised during the later logging are only
     * logged, and the parsed object is still returned.
     */
    private fun read(json: String?): Any? {
        var data: CachedTime? = null
        try {
            if (json.isNullOrEmpty()) {
                Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 125)).error(
                    StringDecoder.decode(byteArrayOf(), 211) + cacheKey + TextDecoder.decode(byteArrayOf(), 111)
                )
                return null
            }

            // type should describe CachedTime or a subclass, so the result fits data.
            data = AppHolder.baseAppComponent.gson.fromJson<CachedTime>(json, type)
        } catch (e: Exception) {
            Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 125)).error(
                TextDecoder.decode(byteArrayOf(), 18) + e.message
            )
            return null
        }

        try {
            // The null check lets data be smart-cast for refresh. If DateUtils reports the stored
            // timestamp as another day, refresh stamps it with the current time.
            if (with(DateUtils) { data?.timestamp.isDifferentDay() } && data != null) {
                data.refresh()
            }

            Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 125)).info(
                TextDecoder.decode(byteArrayOf(), 9) +
                    (data?.javaClass?.simpleName ?: StringDecoder.decode(byteArrayOf(), 81)) +
                    TextDecoder.decode(byteArrayOf(), 18) +
                    data?.timestamp
            )
            Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 125)).debug(
                StringDecoder.decode(byteArrayOf(), 167) + data?.toString()
            )
        } catch (e: Exception) {
            Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 125)).error(
                TextDecoder.decode(byteArrayOf(), 18) + e.message
            )
        }

        return data
    }
}
