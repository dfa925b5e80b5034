/*
 * Singleton that forwards each PageNavigator call to the navigator held in its Box value, logging
 * every call through PageTag. When no delegate is set, checkReady still answers the callback with
 * false and createFragment returns null, so callers always get a result. The private constructor
 * leaves the lazily built instance as the only one.
 */
package app.ui.page

import androidx.fragment.app.Fragment
import app.core.value.Box
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback

class PageFragment private constructor() : Box<PageNavigator>(), PageNavigator {
    override fun checkReady(resultCallback: ResultCallback<Boolean>) {
        PageTag.info(CrashUtils.xorDecodeString(byteArrayOf(), 149), CrashUtils.xorDecodeString(byteArrayOf(), 14))
        // Reading value once into a local keeps the null check and the forwarded call on the same
        // delegate.
        val delegate = value
        if (delegate == null) {
            PageTag.error(CrashUtils.xorDecodeString(byteArrayOf(), 8), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 29))
            resultCallback.accept(false)
            return
        }
        delegate.checkReady(resultCallback)
    }

    override fun createFragment(index: Int, name: String): Fragment? {
        PageTag.info(CrashUtils.xorDecodeString(byteArrayOf(), 164), CrashUtils.xorDecodeString(byteArrayOf(), 93) + index)
        val delegate = value
        if (delegate == null) {
            PageTag.error(CrashUtils.xorDecodeString(byteArrayOf(), 32), CrashUtils.xorDecodeString(byteArrayOf(), 205))
            return null
        }
        return delegate.createFragment(index, name)
    }

    companion object {
        val instance: PageFragment by lazy { PageFragment() }

        init {
            // Decoded when the class loads; the result is not used.
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 7)
        }
    }
}
