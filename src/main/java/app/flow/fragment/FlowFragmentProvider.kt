/*
 * Builds the page for a flow route. The stored request becomes a FlowPath, and an event carrying
 * the path's param is broadcast. The method then returns an AdCloseDialogFragment bound to a
 * FlowStatusConsumer for the same path, so that dialog's later status events carry the same param.
 * attach sets how the page is launched.
 */
package app.flow.fragment

import androidx.fragment.app.Fragment
import app.callback2.Callback2
import app.debug.cache.EventBus
import app.ads.config.RemoteConfig
import app.lifecycle.config.LaunchBuilder
import app.flow.route.FlowRouter
import app.flow.route.PageFactory
import app.ad.flow.closedialog.AdCloseDialogFragment
import app.crash.util.CrashUtils

/**
 * 流程页 Fragment 工厂
 */
class FlowFragmentProvider(private val pathSource: FlowRouter.FlowRequest) : PageFactory {

    override fun createFragment(
        config: RemoteConfig.RouteRule,
        host: Callback2
    ): Fragment {
        // Converted on every call rather than kept, so each fragment reflects the request as it is
        // now.
        val path = pathSource.toFlowPath()

        EventBus.broadcast(CrashUtils.xorDecodeString(byteArrayOf(), 88), path.param)

        val type = CrashUtils.xorDecodeString(byteArrayOf(), 11)
        return AdCloseDialogFragment.create(
            type,
            FlowStatusConsumer(path)
        )
    }

    /**
     * Launch settings: container 80, all four animations set to zero, and the page added to the
     * back stack.
     */
    override fun attach(builder: LaunchBuilder) {
        builder.containerId = 80
        builder.setAnimations(0, 0, 0, 0)
        builder.addToBackStack = true
    }

    // 自末尾起每个字节与前一字节异或, 首字节再与 key 异或, 按 UTF-8 还原字符串
    private fun decodeChained(bytes: ByteArray, last: Int, key: Int): String {
        for (i in last downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor key).toByte()
        return String(bytes, Charsets.UTF_8)
    }
}
