/*
 * Page factory that never produces a page. Each createFragment call first runs
 * UploadScheduler.consumeResult() and then throws an AdsException.
 */
package app.ads.fragment

import androidx.fragment.app.Fragment
import app.ads.popup.UploadScheduler
import app.callback2.Callback2
import app.crypto.decode.ByteStringDecoder
import app.flow.route.FlowRouter
import app.flow.route.PageFactory
import app.lifecycle.config.LaunchBuilder
import com.tz.gg.pipe.AdsException
import app.ads.config.RemoteConfig

internal class PlaceholderFragmentFactory(request: FlowRouter.FlowRequest) : PageFactory {

    override fun attach(config: LaunchBuilder) {
        config.forceBlank = false
        config.addToBackStack = true
    }

    override fun createFragment(routeCfg: RemoteConfig.RouteRule, cancellable: Callback2): Fragment? {
        // Runs before the throw, so it happens on every call.
        UploadScheduler.consumeResult()
        // Code 63 travels with the exception, so callers see a failure instead of a null fragment.
        throw AdsException(63, ByteStringDecoder.decode(byteArrayOf(), 244))
    }
}
