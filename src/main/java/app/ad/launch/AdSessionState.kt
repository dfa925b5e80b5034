/*
 * Holds one AtomicBoolean flag, with a shared instance created lazily through sessionStore.
 */
package app.ad.launch

import codec.strings.xorDecodeString
import java.util.concurrent.atomic.AtomicBoolean

class AdSessionState {
    val initialized = AtomicBoolean(false)

    companion object {
        val sessionStore = lazy { AdSessionState() }

        init {
            xorDecodeString(byteArrayOf(), 25)
        }
    }
}
