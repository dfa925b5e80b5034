/*
 * Decides whether the lock screen switch is on by reading one character of a vendor-specific
 * string from the current session's boot config. When that character can't be read, it uses a
 * default that depends on the vendor.
 */
package app.boot.tasks

import android.os.Build
import app.config.online.SessionManager
import app.device.DeviceFlags

/**
 * 锁屏开关检查器
 */
object ScreenLockChecker {

    /**
     * 检测锁屏开关是否开启
     * 根据设备厂商从当前会话配置中选取对应的字符串，再按系统版本取其中一位，该位为 '1' 时视为开启。
     * @return 取到配置位时返回该位是否为 '1'；否则小米、华为设备返回 false，其余设备返回 true
     */
    @JvmStatic
    fun isLockActive(): Boolean {
        val configData = SessionManager.currentSession()
        val param = if (DeviceFlags.isXiaomi()) configData?.bootConfig?.primaryHost
        else if (DeviceFlags.isHuawei()) configData?.bootConfig?.hostNote
        else if (DeviceFlags.isOppo()) configData?.bootConfig?.tertiaryHost
        else if (DeviceFlags.isVivo()) configData?.bootConfig?.secondaryHost
        else null

        param?.let {
            val paramChar = it.toCharArray()    //将字符串转化为char数组
            // For example, API 25 gives index 1, API 28 gives 3, API 30 gives 4 + 1 = 5, and any
            // API below N gives 0.
            val index = when (Build.VERSION.SDK_INT) {
                Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1 -> 1
                Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1 -> 2
                Build.VERSION_CODES.P -> 3
                else -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) 0
                else 4 + (Build.VERSION.SDK_INT - 29) //API 29 起取 4，之后每升一级加 1
            }
            // A null string, or one too short, skips to the default below; for example, "1101" on
            // API 29 needs index 4 and is too short.
            if (index in paramChar.indices)
                return paramChar[index] == '1'
        }
        return !DeviceFlags.isHuawei() && !DeviceFlags.isXiaomi()
    }
}
