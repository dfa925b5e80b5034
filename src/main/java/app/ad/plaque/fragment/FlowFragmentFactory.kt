/*
 * Decides whether an ad placement's splash page can be shown for a route rule. The rule's label
 * key is mapped to a placement name, and one analytics event is reported whose method value
 * depends on whether LocalAdManager already holds that placement. If it does, a SplashFragment is
 * returned with the name, the shared flow path and an observer that rebroadcasts load states and
 * completes the callback on close. If it does not, the placement is preloaded, the callback is
 * completed at once and an AdsException is thrown instead of returning a page.
 */
package app.ad.plaque.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ad.LocalAdManager
import app.ad.listener.Registry2
import app.ad.model.slot.AdStatusObserver
import app.ads.config.RemoteConfig
import app.callback2.Callback2
import app.crash.util.CrashUtils
import app.debug.cache.EventBus
import app.flow.route.FlowRouter
import app.flow.route.PageFactory
import app.lifecycle.config.LaunchBuilder
import app.notify.dispatch.LabelMap
import app.storage.kv.AnalyticsReporter
import app.util.message.MessageBuilder
import com.tz.gg.appproxy.config.bean.FlowPath
import com.tz.gg.pipe.AdsException

class FlowFragmentFactory(
    private val request: FlowRouter.FlowRequest
) : PageFactory {

    /**
     * The path is computed on first use and then reused, so every createFragment call on this
     * factory shares one FlowPath.
     */
    private val flowPathLazy = lazy {
        request.toFlowPath()
    }

    override fun createFragment(
        rule: RemoteConfig.RouteRule,
        callback: Callback2
    ): Fragment {
        val placementName = LabelMap.lookup(rule.labelKey)

        // This flag picks both the analytics method value and the branch taken below.
        val checkBlockedX = LocalAdManager.getInstance().contains(placementName)
        val path = flowPathLazy.value
        val slot = Registry2.getInstance().findHandler(placementName)

        // 上报事件
        val typeStr = slot?.type ?: CrashUtils.xorDecodeString(ByteArray(0), 233)
        val method = if (checkBlockedX) {
            CrashUtils.xorDecodeString(ByteArray(0), 108)
        } else {
            CrashUtils.xorDecodeString(ByteArray(0), 215)
        }
        AnalyticsReporter.trackEvent(
            path.flowKey,
            method,
            placementName,
            typeStr,
            CrashUtils.xorDecodeString(ByteArray(0), 82)
        )

        if (checkBlockedX) {
            // 有缓存，直接显示 SplashFragment
            val fragment = SplashFragment()
            val bundle = Bundle()
            bundle.putString(SplashFragment.argumentKey, placementName)
            fragment.arguments = bundle
            // Closing the splash completes the caller's callback through
            // FlowNavigationCallback.onClosed.
            fragment.listener = FlowNavigationCallback(callback, path)
            fragment.flowPath = path
            return fragment
        }

        // 没缓存，预加载广告
        LocalAdManager.getInstance().preloadAd(placementName)
        // The callback is completed before the throw, so it has already run by the time the
        // exception propagates.
        callback.onDone()

        val msg = MessageBuilder.appendDecodedReturn(
            ByteArray(0), 160, MessageBuilder.newBuilderFrom(placementName)
        )
        throw AdsException(
            211,
            msg
        )
    }

    override fun attach(builder: LaunchBuilder) {
        builder.containerId = 1
        builder.shouldAnimate = false
        builder.addToBackStack = true
        builder.forceBlank = false
    }

    /**
     * Rebroadcasts the splash ad's loaded, failed and loading states with the flow's param. Only
     * onClosed completes the callback, so a load failure alone does not.
     */
    private class FlowNavigationCallback(
        private val callback: Callback2,
        private val path: FlowPath
    ) : AdStatusObserver() {
        override fun onLoaded() {
            EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 36), path.param)
        }

        override fun onLoadFailed() {
            EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 128), path.param)
        }

        override fun onLoading() {
            EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 117), path.param)
        }

        override fun onClosed() {
            callback.onDone()
        }
    }
}
