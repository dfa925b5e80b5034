/*
 * Routes download requests through ARouter. Both entry points first store the given DownloadParams
 * in the shared ExpiringCache under a decoded key, and only then navigate to a decoded route.
 * getDownloadService returns the navigation result as a SeekBarController, while startDownload
 * only opens the route and returns nothing.
 */
package app.web.client

import android.content.Context
import app.base.cache.ExpiringCache
import com.tz.gg.pipe.web.IDownloader as SeekBarController
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import com.alibaba.android.arouter.launcher.ARouter as RouterService
import com.dn.vi.app.base.app.kt.ARouterContext

/**
 * 下载器路由
 */
object DownloadRouter {
    @JvmStatic
    fun getDownloadService(params: DownloadParams): SeekBarController {
        // The `!!` throws if ExpiringCache has no instance yet, and the params are then never
        // stored.
        ExpiringCache.instance!!.put(CrashUtils.xorDecodeString(byteArrayOf(), 137), params)
        // A null navigation result throws NullPointerException, and a result of another type fails
        // the cast below with ClassCastException.
        val o = RouterService.getInstance().build(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 209)).navigation()
            ?: throw NullPointerException(CrashUtils.xorDecodeString(byteArrayOf(), 47))
        return o as SeekBarController
    }

    @JvmStatic
    fun startDownload(currentActivity: Context?, params: DownloadParams) {
        ExpiringCache.instance!!.put(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 106), params)
        // With a caller context, navigation runs through ARouterContext's router using its
        // baseContext; without one, it falls back to the global ARouter instance with no context.
        if (currentActivity != null) {
            val context = ARouterContext(currentActivity)
            context.router.build(CrashUtils.xorDecodeString(byteArrayOf(), 48)).navigation(context.baseContext)
        } else {
            RouterService.getInstance().build(CrashUtils.xorDecodeString(byteArrayOf(), 253)).navigation()
        }
    }

    /**
     * Only url is required; the other fields default to empty strings and false.
     */
    data class DownloadParams( var url: String,
                          var path:String = "",
                          var title:String = "",
                          var tag:String = "",
                          var enabled: Boolean = false):Any()
}
