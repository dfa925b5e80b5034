package app.recents

import android.app.ActivityManager
import app.base.component.BaseActivity
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Sets the exclude-from-recents flag on every task of the app.
 * When [async] is set, the work runs in a coroutine.
 */
fun applyRecentsExclusion(
    activity: BaseActivity,
    excludeFromRecents: Boolean,
    async: Boolean = true
) {
    if (async) {
        GlobalScope.launch {
            activity.getSystemService(CrashUtils.xorDecodeString(byteArrayOf(), 173))?.let { service ->
                (service as? ActivityManager)?.appTasks?.forEach {
                    it.setExcludeFromRecents(excludeFromRecents)
                }
            }
        }
    } else {
        activity.getSystemService(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 125))?.let { service ->
            (service as? ActivityManager)?.appTasks?.forEach {
                it.setExcludeFromRecents(excludeFromRecents)
            }
        }
    }
}
