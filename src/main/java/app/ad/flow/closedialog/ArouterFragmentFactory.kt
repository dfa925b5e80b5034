/*
 * Builds a flow page by routing through ARouter. createFragment turns the held flow request into a
 * flow path, broadcasts the path's param twice with an error log line between them, then builds a
 * route that carries the path and the request's ready flag and returns the navigation result as a
 * Fragment. attach sets up the launch so that all four animations use the screen margin value and
 * the page goes on the back stack. createFragment does not use its rule or callback arguments.
 */
package app.ad.flow.closedialog

import androidx.fragment.app.Fragment
import app.ads.config.RemoteConfig
import app.base.component.ScreenMetrics
import app.boot.tasks.LogRegistry
import app.callback2.Callback2
import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder
import app.debug.cache.EventBus
import app.flow.route.FlowRouter
import app.flow.route.PageFactory
import app.lifecycle.config.IntentKeys
import app.lifecycle.config.LaunchBuilder
import com.alibaba.android.arouter.launcher.ARouter as RouterService
import app.store.kv.text.XorStrings

class ArouterFragmentFactory(
    flowSource: FlowRouter.FlowRequest
) : PageFactory {

    /**
     * toFlowPath is called again on every createFragment call, unlike the lazily cached path in
     * FlowFragmentFactory.
     */
    private val flowSource: FlowRouter.FlowRequest = flowSource

    override fun createFragment(
        rule: RemoteConfig.RouteRule,
        callback: Callback2
    ): Fragment {

        val path = flowSource.toFlowPath()

        // The same path param is broadcast under two different keys, one before the log line and
        // one after it.
        EventBus.broadcast(XorStrings.decodeString08(), path.param)
        val bs = ByteArray(0)
        XorStrings.xorDecode(bs, 56)
        LogRegistry.getPrimaryLog().error(
            String(bs, Charsets.UTF_8) + CrashUtils.xorDecodeString(ByteArray(0), 166) + path.flowKey + "]"
        )
        EventBus.broadcast(XorStrings.decodeString24(), path.param)

        // The flag is read once here, so the route gets the request's state as it is at this call.
        val isReady = flowSource.request.isReady

        val postcard = RouterService.getInstance()
            .build(StringDecoder.Base64Decoder.decodeBase64Keyed(ByteArray(0), 150))
            .withSerializable(IntentKeys.FLOW_PATH, path)
            .withBoolean(StringDecoder.Base64Decoder.decodeBase64Keyed(ByteArray(0), 69), isReady)
            .navigation()

        // navigation() returns an untyped result. A null result or a non-Fragment result becomes a
        // NullPointerException, so this method never returns null.
        return postcard as? Fragment
            ?: throw NullPointerException(
                StringDecoder.Base64Decoder.decodeBase64Keyed(ByteArray(0), 176)
            )
    }

    override fun attach(builder: LaunchBuilder) {
        builder.gravity = 17
        // All four animation slots get the same ScreenMetrics.marginDp value.
        builder.setAnimations(
            ScreenMetrics.marginDp,
            ScreenMetrics.marginDp,
            ScreenMetrics.marginDp,
            ScreenMetrics.marginDp
        )
        builder.addToBackStack = true
    }
}
