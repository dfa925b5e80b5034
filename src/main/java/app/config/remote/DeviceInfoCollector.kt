/*
 * Gathers the package name, device brand, model, OS release and current millisecond time as
 * ordered pairs, and joins pairs into a query string; callers share one lazily made instance
 * through the companion.
 */
package app.config.remote

import android.os.Build
import app.delegate.DelegateHolder
import com.dn.dg.SafeSDK
import com.dn.dg.delegate.ParamsDelegate
import java.net.URLEncoder

/** Builds the safe-control request's parameters (app and device) and its query string. */
class DeviceInfoCollector private constructor() {

    val paramsDelegate: ParamsDelegate get() = DelegateHolder.paramsDelegate

    fun buildParams(): MutableList<Pair<String, String>> = mutableListOf(
        "pkg" to SafeSDK.INSTANCE.`getContext$library_release`().packageName,
        "brand" to Build.BRAND,
        "model" to Build.MODEL,
        "os" to Build.VERSION.RELEASE,
        "ts" to System.currentTimeMillis().toString()
    )

    /**
     * Keys go in unencoded; with encode set, a value "a b" becomes "a+b", so ("os", "a b") gives
     * "os=a+b".
     */
    fun buildQueryString(params: List<Pair<String, String>>, encode: Boolean): String =
        params.joinToString("&") { (key, value) -> key + "=" + if (encode) URLEncoder.encode(value, "UTF-8") else value }

    companion object {
        const val TAG = "SafeControl"
        val instance by lazy { DeviceInfoCollector() }
    }
}
