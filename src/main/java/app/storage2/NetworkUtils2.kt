/*
 * Reports whether the device has a usable network, using the connectivity service from the
 * application context. Any exception, including a missing service, makes the answer false.
 */
package app.storage2

import android.net.ConnectivityManager
import android.os.Build
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils

object NetworkUtils2 {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        return try {
            // A null service becomes a NullPointerException, so the catch below returns false.
            val connectivityManager =
                AppContextHolder.application
                    .getSystemService(CrashUtils.xorDecodeString(
                        byteArrayOf(), 32
                    )) as ConnectivityManager? ?: throw NullPointerException(
                    Base64Decoder.decodeBase64Keyed(
                        byteArrayOf(), 131
                    )
                )

            // On API 29 and above it checks the active network's transports: 0, 1 and 3 are
            // cellular, Wi-Fi and Ethernet in NetworkCapabilities. Older versions use the
            // deprecated NetworkInfo connection state.
            if (Build.VERSION.SDK_INT >= 29) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                capabilities != null && (capabilities.hasTransport(0) || capabilities.hasTransport(
                    1
                ) || capabilities.hasTransport(3))
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
