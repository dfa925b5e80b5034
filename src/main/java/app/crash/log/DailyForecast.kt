/*
 * Declares no members; its only code is an init block that runs six decode calls when the object
 * is first used, discarding every result.
 */
package app.crash.log

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

object DailyForecast {

    init {
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 180)
        CrashUtils.xorDecodeString(byteArrayOf(), 121)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 145)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 80)
        CrashUtils.xorDecodeString(byteArrayOf(), 20)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 32)
    }
}
