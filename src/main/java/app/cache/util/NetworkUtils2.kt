/*
 * Answers whether the active network is Wi-Fi and, if so, which SSID it has. getWifiSsid first
 * checks isWifiConnected, then matches the current connection's network id against the saved
 * network configurations.
 */
package app.cache.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build

object NetworkUtils2 {
    @Suppress("DEPRECATION")
    fun getWifiSsid(context: Context): String {
        if (!isWifiConnected(context)) return ""
        val webMgr =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                ?: return ""
        try {
            val webMgrInfo = webMgr.connectionInfo ?: return ""
            webMgr.configuredNetworks?.let { configs ->
                configs.forEach { config ->
                    if (config != null && config.networkId == webMgrInfo.networkId) {
                        // Strips the quotes around the SSID; an exception or no matching
                        // configuration ends in an empty string.
                        config.SSID?.let { return it.replace("\"", "") }
                    }

                }
            }
        } catch (ignored: Throwable) {

        }
        return ""
    }

    fun isWifiConnected(context: Context): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // API 29 and up checks the active network's transport; older versions use the
            // NetworkInfo connection type.
            if (Build.VERSION.SDK_INT >= 29) {
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } else {
                connectivityManager.activeNetworkInfo?.let {
                    it.isConnected && it.type == ConnectivityManager.TYPE_WIFI
                } ?: false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
