/*
 * Adapts an SDK call into an RxJava mapping step: each config item's app id, code and promote id
 * go into a Tuple, passed with the request's activity to openVideo.
 */
package app.fragment2

import com.tz.gg.thrid.kuaishou.KuaiShouVideo
import app.ads.config.ConfigTabs
import app.crash.util.CrashUtils
import app.module.common.thirdparty.Tuple
import io.reactivex.rxjava3.functions.Function

/** Opens the video for a config item; any failure is rethrown as a [RuntimeException]. */
class VideoFetcher(private val request: VideoRequest, private val video: KuaiShouVideo) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Non-config input throws ClassCastException before the try, so it escapes unwrapped.
        val item = t as ConfigTabs.SdkConfigItem
        try {
            return video.openVideo(
                request.request,
                Tuple(item.sdkAppid, item.sdkCode, item.promoteId)
            )
        } catch (e: Throwable) {
            throw RuntimeException(CrashUtils.xorDecodeString(byteArrayOf(), 239), e)
        }
    }
}
