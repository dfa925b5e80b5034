/*
 * Singleton that resolves a route path through the ARouter library and hands the navigation result
 * back to the caller as the type it expects. Its init block runs once, on first access to the
 * object, so the decoder calls listed there all complete before the first navigate call proceeds.
 */
package app.router.core

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import com.alibaba.android.arouter.launcher.ARouter

object Router {
    // デコード結果は使用しない
    init {
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 202)
        CrashUtils.xorDecodeString(byteArrayOf(), 112)
        CrashUtils.xorDecodeString(byteArrayOf(), 31)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 195)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 111)
        CrashUtils.xorDecodeString(byteArrayOf(), 104)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 221)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 181)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 226)
        CrashUtils.xorDecodeString(byteArrayOf(), 185)
        CrashUtils.xorDecodeString(byteArrayOf(), 209)
        CrashUtils.xorDecodeString(byteArrayOf(), 128)
        CrashUtils.xorDecodeString(byteArrayOf(), 16)
        CrashUtils.xorDecodeString(byteArrayOf(), 133)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 156)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 154)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 95)
        CrashUtils.xorDecodeString(byteArrayOf(), 163)
        CrashUtils.xorDecodeString(byteArrayOf(), 82)
    }

    /**
     * Builds a postcard for the path and navigates in one step. Because T is erased, the as? T
     * check does no runtime type test: null comes back only when navigation yields null, and a
     * type mismatch surfaces later, where the caller uses the value.
     */
    fun <T> navigate(path: String): T? {
        val service: ARouter = ARouter.getInstance()
        val postcard = service.build(path)
        val `object` = postcard.navigation()
        return `object` as? T
    }
}
