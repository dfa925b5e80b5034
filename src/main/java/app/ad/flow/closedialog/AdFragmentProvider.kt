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
        val path = request.toFlowPath()
        // XOR-chained embedded string
        val eventBytes = byteArrayOf()
        for (i in 19 downTo 1) {
            eventBytes[i] = (eventBytes[i].toInt() xor eventBytes[i - 1].toInt()).toByte()
        }
        eventBytes[0] = (eventBytes[0].toInt() xor 226).toByte()
        val charset = oOooo0O.oo0OOoOO.OOO0.OOO0
        EventBus.broadcast(String(eventBytes, charset), path.param)
        // XOR-chained embedded string
        val nameBytes = byteArrayOf()
        for (i in 8 downTo 1) {
            nameBytes[i] = (nameBytes[i].toInt() xor nameBytes[i - 1].toInt()).toByte()
        }
        nameBytes[0] = (nameBytes[0].toInt() xor 136).toByte()
        return AdCloseDialogFragment.create(
            String(nameBytes, charset),
            StatusPathConsumer(path)
        )
    }

    override fun attach(builder: LaunchBuilder) {
        builder.containerId = 17
        builder.setAnimations(
            ScreenMetrics.marginDp, ScreenMetrics.marginDp,
            ScreenMetrics.marginDp, ScreenMetrics.marginDp
        )
        builder.addToBackStack = true
    }

    class StatusPathConsumer<T>(val path: FlowPath) : ResultCallback<AdStatus> {
        override fun accept(status: AdStatus) {
            if (status != null) {
                // reports the path's param for three of the ad states, each under its own event
                when (status.ordinal) {
                    3 -> {
                        val bytes = byteArrayOf()
                        for (i in 17 downTo 1) {
                            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                        }
                        bytes[0] = (bytes[0].toInt() xor 95).toByte()
                        EventBus.broadcast(String(bytes, oOooo0O.oo0OOoOO.OOO0.OOO0), path.param)
                    }
                    4 -> {
                        val bytes = byteArrayOf()
                        for (i in 18 downTo 1) {
                            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                        }
                        bytes[0] = (bytes[0].toInt() xor 153).toByte()
                        EventBus.broadcast(String(bytes, oOooo0O.oo0OOoOO.OOO0.OOO0), path.param)
                    }
                    6 -> {
                        val bytes = byteArrayOf()
                        for (i in 24 downTo 1) {
                            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                        }
                        bytes[0] = (bytes[0].toInt() xor 137).toByte()
                        EventBus.broadcast(String(bytes, oOooo0O.oo0OOoOO.OOO0.OOO0), path.param)
                    }
                }
            }
        }
    }
}
