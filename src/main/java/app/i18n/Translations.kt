/*
 * Keeps one lazily created, process-wide table of translations and resolves a requested key by
 * substring match, handing the result to a callback. Both methods are synchronized on the
 * instance, so adds and lookups never interleave.
 */
package app.i18n

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import kotlin.LazyThreadSafetyMode

class Translations {
    companion object {
        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Translations() }
        fun getInstance(): Translations = shared
    }
    private val translationMap = HashMap<String, String>()

    @Synchronized
    fun translate(key: String, result: (value:String) -> Unit) {
        // The first stored key contained in the requested key wins, e.g. stored "title" matches
        // "screen.title.main"; HashMap order is unspecified, so with several matches the chosen
        // key isn't fixed.
        for (translatableKeys in translationMap.keys) {
            if (key.contains(translatableKeys)) {
                val translation = translationMap[translatableKeys] ?: ""
                // An empty stored value counts as missing, so the callback gets "" either way.
                return if (translation.isEmpty()) {
                    Logger2.getLogger(Base64Decoder.decode(byteArrayOf(), 55)).error(key + Base64Decoder.decode(byteArrayOf(), 251))
                    result("")
                } else {
                    Logger2.getLogger(Base64Decoder.decode(byteArrayOf(), 55)).info(key + CrashUtils.xorDecodeString(byteArrayOf(), 75) + translation)
                    result(translation)
                }
            }
        }
        Logger2.getLogger(Base64Decoder.decode(byteArrayOf(), 55)).error(key + Base64Decoder.decode(byteArrayOf(), 251))
        result("")
    }

    @Synchronized
    fun addTranslation(key: String, value: String): Translations {
        // A repeated key overwrites the earlier value.
        translationMap[key] = value
        Logger2.getLogger(Base64Decoder.decode(byteArrayOf(), 55)).info(CrashUtils.xorDecodeString(byteArrayOf(), 148) + translationMap)
        return getInstance()
    }
}
