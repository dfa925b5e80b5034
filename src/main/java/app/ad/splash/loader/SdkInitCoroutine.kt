/*
 * Delays an ad load based on network state. It first checks whether the device has an active
 * network, then picks a wait from that result and a stored long. It logs the wait, suspends for
 * it, and finally calls loadAd with a decoded name and true.
 */
package app.ad.splash.loader

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.base.component.AppHolder
import app.crash.log.MessageLogger
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.storage.MmkvStore
import kotlinx.coroutines.delay

internal suspend fun AdLoader.awaitNetworkAndLoad() {
        val appComponent = AppHolder.baseAppComponent
        val context = appComponent.application
        var hasNetwork = false
        try {
            // If the service lookup or cast throws, the catch below leaves hasNetwork false.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Android Q and later use NetworkCapabilities. Older versions fall back to
            // NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                // Only cellular, Wi-Fi or Ethernet transports count as a network here.
                hasNetwork = capabilities != null &&
                        (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                hasNetwork = activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
        } catch (e: Exception) {
            // Any failure while probing leaves hasNetwork false, so the load happens with no
            // delay.
            e.printStackTrace()
        }

        // Without a network there is no wait; otherwise the wait depends on the stored value
        var delayMs = 0L
        if (hasNetwork) {
            val cachedLong = MmkvStore.instance.mmkv.decodeLong(CrashUtils.decode(byteArrayOf(), 172), 0L)
            // Example: a missing key decodes to 0, which is below 1000, so the wait is 10000 ms. A
            // stored value of 5000 gives a wait of 3000 ms.
            delayMs = if (cachedLong < 1000L) 10000L else 3000L
        }
        
        val logTag = Base64Decoder.get(byteArrayOf(), 145)
        val message = CrashUtils.decode(byteArrayOf(), 120) + delayMs
        MessageLogger.logDebug(logTag, message)
        // If the coroutine is cancelled during this suspension, loadAd is never reached.
        delay(delayMs)
        
        loadAd(Base64Decoder.get(byteArrayOf(), 35), true)
    }
