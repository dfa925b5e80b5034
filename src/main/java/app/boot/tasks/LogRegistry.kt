/*
 * Builds four logger names once from short byte arrays and hands out Logger2 loggers looked up by
 * those names. It also builds a one-entry parameter map for a status code. The names are fixed
 * when the object loads, and getDefaultLog and createDefaultLog both look up the first name.
 */
package app.boot.tasks

import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import app.store.kv.text.XorStrings
import app.util.message.MessageBuilder

object LogRegistry {
    @JvmField
    val firstKey: String
    @JvmField
    val secondKey: String
    @JvmField
    val thirdKey: String
    @JvmField
    val fourthKey: String

    /**
     * Runs once, on first access to the object, so every key is assigned before any getter can
     * read it.
     */
    init {
        val firstBytes = byteArrayOf(80, 60)
        XorStrings.decode(firstBytes, 59)
        val charset = Charsets.UTF_8
        firstKey = String(firstBytes, charset)
        val secondBytes = byteArrayOf(-36, -80)
        secondKey = MessageBuilder.decodeAndBuildString(secondBytes, 169, secondBytes, charset)
        val thirdBytes = byteArrayOf(-20, -124)
        thirdKey = MessageBuilder.decodeAndBuildString(thirdBytes, 135, thirdBytes, charset)
        val fourthBytes = byteArrayOf(-83, -52)
        fourthKey = MessageBuilder.decodeAndBuildString(fourthBytes, 217, fourthBytes, charset)
        // Decoded but never stored
        val unusedBytes = byteArrayOf()
        XorStrings.decode(unusedBytes, 196)
        String(unusedBytes, charset)
    }

    @JvmStatic
    fun buildParamMap(statusCode: Int): Map<String, String> {
        val key0 = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 122)
        // The map holds exactly one entry, whose value is the status code in decimal; for example,
        // 404 becomes "404".
        return mapOf(key0 to statusCode.toString())
    }

    @JvmStatic
    fun getDefaultLog(): Logger2.NamedLogger = Logger2.getLogger(firstKey)

    fun getPrimaryLog(): Logger2.NamedLogger = Logger2.getLogger(secondKey)

    fun getSecondaryLog(): Logger2.NamedLogger = Logger2.getLogger(thirdKey)

    fun getTertiaryLog(): Logger2.NamedLogger = Logger2.getLogger(fourthKey)

    @JvmStatic
    fun createDefaultLog(): Logger2.NamedLogger = Logger2.getLogger(firstKey)
}
