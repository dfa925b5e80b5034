/*
 * Supplies the page for an ad flow step. createFragment turns the router's request into a flow
 * path, broadcasts an event with its param, and builds the close-dialog fragment with a consumer
 * bound to that path. attach sets how the router launches it. Status changes from the fragment
 * then reach StatusPathConsumer, which rebroadcasts the same param for selected states.
 */
package app.ad.flow.closedialog

import androidx.fragment.app.Fragment
import app.ads.config.RemoteConfig
import app.flow.route.FlowRouter
import app.flow.route.PageFactory
import app.base.component.ScreenMetrics
import app.callback2.Callback2
import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import app.lifecycle.config.LaunchBuilder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.tz.gg.appproxy.config.bean.FlowPath

/**
 * 广告Dialog动线
 */
class AdFragmentProvider(
    private val request: FlowRouter.FlowRequest
) : PageFactory {

    override fun createFragment(
        ctx: RemoteConfig.RouteRule,
        callback: Callback2
    ): Fragment {
        // Converted once and shared by the opening event and the consumer, so all events from this
        // page carry the same param.
        val path = request.toFlowPath()
        // XOR-chained embedded string
        val charset = Charsets.UTF_8
        EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 226), path.param)
        // XOR-chained embedded string
        return AdCloseDialogFragment.create(
            app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 136),
            StatusPathConsumer<AdStatus>(path)
        )
    }

    override fun attach(builder: LaunchBuilder) {
        // The same ScreenMetrics value goes to all four animation arguments, and the back stack
        // entry lets back return to the previous page.
        builder.containerId = 17
        builder.setAnimations(
            ScreenMetrics.marginDp, ScreenMetrics.marginDp,
            ScreenMetrics.marginDp, ScreenMetrics.marginDp
        )
        builder.addToBackStack = true
    }

    /**
     * The type parameter is not used; only the status ordinal and the captured path decide what is
     * sent, and other states send nothing.
     */
    class StatusPathConsumer<T>(val path: FlowPath) : ResultCallback<AdStatus> {
        override fun accept(status: AdStatus) {
            if (status != null) {
                // reports the path's param for three of the ad states, each under its own event
                when (status.ordinal) {
                    3 -> {
                        EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 95), path.param)
                    }
                    4 -> {
                        EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 153), path.param)
                    }
                    6 -> {
                        EventBus.broadcast(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 137), path.param)
                    }
                }
            }
        }
    }
}
