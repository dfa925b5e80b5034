/*
 * Handles taps on the result card's action button. It broadcasts the view model's report
 * parameters plus one extra entry, then reports true to the fragment's pending callback.
 */
package app.finger.ui.result

import android.view.View
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus

class ClickListener(private val fragment: FingerResultFragment):
    View.OnClickListener {

    override fun onClick(v: View?) {
        val params = fragment.viewModel.reportParams().toMutableMap().apply {
            put(
                CrashUtils.xorDecodeString(ByteArray(0), 48),
                Base64Decoder.decodeBase64Keyed(ByteArray(0), 206)
            )
        }
        // 解码事件名
        EventBus.broadcast(CrashUtils.xorDecodeString(byteArrayOf(), 225), params)
        // Clearing the callback afterwards means a repeated tap still broadcasts but cannot call
        // onResult a second time.
        fragment.pendingCallback?.onResult(fragment, true)
        fragment.pendingCallback = null
    }
}
