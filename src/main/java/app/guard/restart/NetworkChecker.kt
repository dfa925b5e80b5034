/*
 * Answers whether the device is connected now by asking the connectivity service, reached through
 * AppContextHolder's context.
 */
package app.guard.restart

import android.content.Context
import android.net.ConnectivityManager
import app.common.AppContextHolder

/** Whether the device has a connected network now. */
object NetworkChecker {
    @JvmStatic
    fun hasActiveNetwork(): Boolean {
        // Without a context the answer is false.
        val context = AppContextHolder.context ?: return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
