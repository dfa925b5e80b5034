package app.finger.ui.result

import android.view.View
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus

class ClickListener(private val fragment: FingerResultFragment):
    View.OnClickListener {

    override fun onClick(v: View?) {
        val params = fragment.viewModel.eventParams().toMutableMap().apply {
            put(
                CrashUtils.xorDecodeString(ByteArray(0), 48),
                Base64Decoder.decodeBase64Keyed(ByteArray(0), 206)
            )
        }
        // 解码事件名
        val eventBytes = byteArrayOf()
        for (index in 16 downTo 1) {
            eventBytes[index] = (eventBytes[index].toInt() xor eventBytes[index - 1].toInt()).toByte()
        }
        eventBytes[0] = (eventBytes[0].toInt() xor 225).toByte()
        EventBus.broadcast(String(eventBytes, Charsets.UTF_8), params)
        fragment.pendingCallback?.onResult(fragment, true)
        fragment.pendingCallback = null
    }
}
