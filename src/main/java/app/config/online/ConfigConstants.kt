/*
 * Has no members, so referencing the object only triggers its one-time init block.
 */
package app.config.online

import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder.Base64Decoder

object ConfigConstants {
    // 解码结果不保留，仅在对象首次加载时执行
    init {
        // Each call gets an empty array with its own key.
        CrashUtils.decodeXorString(byteArrayOf(), 216)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 63)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 216)
    }
}
