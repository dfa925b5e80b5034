package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.base.component.AppHolder

/**
 * Flags of the device state that the app reads.
 */
object DeviceFlags {
    /**
     * Whether the user restricted the app's background work (API 28 and above).
     */
    fun isBackgroundRestricted(): Boolean {
        if (Build.VERSION.SDK_INT < 28) return false
        val am = AppHolder.app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.isBackgroundRestricted ?: false
    }

    /** Whether the app's pages are closed when it goes to the background: no device is left out. */
    fun isFinishEnabled(): Boolean = true

    /** Whether closing the pages needs a wait after it: no device is known to. */
    fun needsFinishDelay(): Boolean = false

    fun isXiaomi(): Boolean = isMaker("xiaomi")

    fun isHuawei(): Boolean = isMaker("huawei")

    fun isOppo(): Boolean = isMaker("oppo")

    fun isVivo(): Boolean = isMaker("vivo")

    private fun isMaker(name: String): Boolean = Build.MANUFACTURER.equals(name, ignoreCase = true)
}
