/*
 * Builds AdDialogFragment for a flow request and sets how it is launched. createFragment fills the
 * fragment's title and subtitle with decoded strings and replaces its default consumers: one turns
 * ad statuses into EventBus broadcasts carrying the request's flow path parameter, and the other
 * logs events. attach then configures the LaunchBuilder.
 */
package app.ad.popup.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.component.ScreenMetrics
import app.base.stat.FlowEventKeys
import app.callback2.Callback2
import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import app.flow.route.FlowRouter
import app.flow.route.PageFactory
import app.ads.config.RemoteConfig
import app.lifecycle.config.LaunchBuilder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.tz.gg.appproxy.config.bean.FlowPath

/**
 * 广告 Fragment 工厂。
 */
class AdFragmentFactory(val request: FlowRouter.FlowRequest) : PageFactory {

    override fun createFragment(context: RemoteConfig.RouteRule, callback: Callback2): Fragment {

        val subtitle = app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 215)

        // Computed once and captured by FlowPathStatusConsumer, so every broadcast from this
        // fragment carries the same flowPath.param.
        val flowPath = request.toFlowPath()
        val title = app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 136)

        val fragment = AdDialogFragment()
        fragment.arguments = Bundle()
        fragment.title = title
        fragment.subtitle = subtitle
        // Replaces the fragment's no-op default; FragmentStatusConsumer invokes it for each result
        // of the first ad.
        fragment.titleConsumer = FlowPathStatusConsumer(flowPath)
        fragment.subtitleConsumer = LoggingStatusConsumer
        return fragment
    }

    override fun attach(builder: LaunchBuilder) {
        builder.containerId = 17
        // The same ScreenMetrics.marginDp value is passed for all four animation arguments.
        builder.setAnimations(
            ScreenMetrics.marginDp,
            ScreenMetrics.marginDp,
            ScreenMetrics.marginDp,
            ScreenMetrics.marginDp
        )
        builder.addToBackStack = true
    }

    private class FlowPathStatusConsumer(
        private val flowPath: FlowPath
    ) : ResultCallback<AdStatus> {
        override fun accept(status: AdStatus) {
            status?.let {
                // Branches on the ordinal, which is the constant's declaration position in
                // AdStatus, so reordering or inserting constants changes which case fires;
                // ordinals other than 3, 4 and 6 are ignored.
                when (it.ordinal) {
                    3 -> {
                        EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 172), flowPath.param)
                    }

                    4 -> {
                        // For ordinal 4, three events go out in this order, each with the same
                        // param: adStatusKey, then adFlowKey, then adPathKey.
                        EventBus.broadcast(FlowEventKeys.adStatusKey(), flowPath.param)
                        EventBus.broadcast(FlowEventKeys.adFlowKey(), flowPath.param)
                        EventBus.broadcast(FlowEventKeys.adPathKey(), flowPath.param)
                    }

                    6 -> {
                        EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 230), flowPath.param)
                    }

                    else -> Unit
                }
            }
        }
    }

    private object LoggingStatusConsumer : ResultCallback<AdStatus> {
        override fun accept(status: AdStatus) {
            status?.let {
                // Also keyed on the ordinal: 3 and 4 each log one event through the EventBus
                // instance, and any other status logs nothing.
                when (it.ordinal) {
                    3 -> {
                        EventBus.getInstance().logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 0))
                    }

                    4 -> {
                        EventBus.getInstance().logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 72))
                    }

                    else -> Unit
                }
            }
        }
    }

    companion object {
        private val TAG: String

        init {
            TAG = app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 43)
        }
    }
}
