package app.fingerprint.ui

import android.view.View
import app.debug.cache.EventBus
import app.crash.util.o00O0O0o

class ActionClickListener(val fragment: FingerprintFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val params = fragment.viewModel.reportParams().toMutableMap()
        params[o00O0O0o.oOoo0oO0(byteArrayOf(), 179)] = o00O0O0o.oOoo0oO0(byteArrayOf(), 246)
        // string decoded in place from an obfuscated byte array
        val bs = byteArrayOf()
        var i = 16
        while (i >= 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            i--
        }
        bs[0] = (bs[0].toInt() xor 225).toByte()
        EventBus.report(String(bs, Charsets.UTF_8), params)
        fragment.pendingCallback?.invoke(fragment, true)
        fragment.pendingCallback = null
    }
}
