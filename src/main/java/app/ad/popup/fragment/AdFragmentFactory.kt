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

        // Each byte is XORed with the one before it, the first with a fixed key
        val subtitleBytes = byteArrayOf()
        for (index in 9 downTo 1) {
            subtitleBytes[index] = (subtitleBytes[index].toInt() xor subtitleBytes[index - 1].toInt()).toByte()
        }
        subtitleBytes[0] = (subtitleBytes[0].toInt() xor 215).toByte()
        val subtitle = String(subtitleBytes, Charsets.UTF_8)

        val flowPath = request.toFlowPath()
        val titleBytes = byteArrayOf()
        for (index in 8 downTo 1) {
            titleBytes[index] = (titleBytes[index].toInt() xor titleBytes[index - 1].toInt()).toByte()
        }
        titleBytes[0] = (titleBytes[0].toInt() xor 136).toByte()
        val title = String(titleBytes, Charsets.UTF_8)

        val fragment = AdDialogFragment()
        fragment.arguments = Bundle()
        fragment.title = title
        fragment.subtitle = subtitle
        fragment.titleConsumer = FlowPathStatusConsumer(flowPath)
        fragment.subtitleConsumer = LoggingStatusConsumer
        return fragment
    }

    override fun attach(builder: LaunchBuilder) {
        builder.containerId = 17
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
                when (it.ordinal) {
                    3 -> {
                        val eventBytes = byteArrayOf()
                        for (index in 11 downTo 1) {
                            eventBytes[index] = (eventBytes[index].toInt() xor eventBytes[index - 1].toInt()).toByte()
                        }
                        eventBytes[0] = (230 - 58 xor eventBytes[0].toInt()).toByte().let { _ ->
                            (172 xor eventBytes[0].toInt()).toByte()
                        }
                        EventBus.broadcast(String(eventBytes, Charsets.UTF_8), flowPath.param)
                    }

                    4 -> {
                        EventBus.broadcast(FlowEventKeys.adStatusKey(), flowPath.param)
                        EventBus.broadcast(FlowEventKeys.adFlowKey(), flowPath.param)
                        EventBus.broadcast(FlowEventKeys.adPathKey(), flowPath.param)
                    }

                    6 -> {
                        val eventBytes = byteArrayOf()
                        for (index in 18 downTo 1) {
                            eventBytes[index] = (eventBytes[index].toInt() xor eventBytes[index - 1].toInt()).toByte()
                        }
                        eventBytes[0] = (230 xor eventBytes[0].toInt()).toByte()
                        EventBus.broadcast(String(eventBytes, Charsets.UTF_8), flowPath.param)
                    }

                    else -> Unit
                }
            }
        }
    }

    private object LoggingStatusConsumer : ResultCallback<AdStatus> {
        override fun accept(status: AdStatus) {
            status?.let {
                when (it.ordinal) {
                    3 -> {
                        val eventBytes = byteArrayOf()
                        for (index in 14 downTo 1) {
                            eventBytes[index] = (eventBytes[index].toInt() xor eventBytes[index - 1].toInt()).toByte()
                        }
                        eventBytes[0] = (eventBytes[0].toInt() xor 0).toByte()
                        EventBus.getInstance().logEvent(String(eventBytes, Charsets.UTF_8))
                    }

                    4 -> {
                        val eventBytes = byteArrayOf()
                        for (index in 15 downTo 1) {
                            eventBytes[index] = (eventBytes[index].toInt() xor eventBytes[index - 1].toInt()).toByte()
                        }
                        eventBytes[0] = (eventBytes[0].toInt() xor 72).toByte()
                        EventBus.getInstance().logEvent(String(eventBytes, Charsets.UTF_8))
                    }

                    else -> Unit
                }
            }
        }
    }

    companion object {
        private val TAG: String

        init {
            val tagBytes = byteArrayOf()
            for (index in tagBytes.size - 1 downTo 1) {
                tagBytes[index] = (tagBytes[index].toInt() xor tagBytes[index - 1].toInt()).toByte()
            }
            tagBytes[0] = (43 xor tagBytes[0].toInt()).toByte()
            TAG = String(tagBytes, Charsets.UTF_8)
        }
    }
}
