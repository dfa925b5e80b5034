/*
 * Builds an AdPFragment for a flow request. createFragment turns the request into a flow path and
 * copies four things into a PopupSceneArgs: the four step ad names, the origin, the flow key with
 * its params, and the keep-alive flag. It then passes the args in the fragment's arguments bundle.
 * The fragment also gets a ZeroCountCallback that ends the flow through the given Callback2.
 * attach sets fixed launch options on the builder.
 */
package app.ad.plaque.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.callback2.Callback2
import app.ads.config.RemoteConfig
import app.lifecycle.config.LaunchBuilder
import app.flow.route.PageFactory
import app.popup.scene.PopupSceneArgs
import app.flow.route.FlowRouter
import app.data.resource.ResultCallback
import com.tz.gg.zz.ul.style.plaque.AdPFragment
import support.text.StringDecoder

class PlaqueFragmentFactory(val request: FlowRouter.FlowRequest) : PageFactory {

    override fun createFragment(adContext: RemoteConfig.RouteRule, callback: Callback2): Fragment {
        val path = request.toFlowPath()
        val sceneArgs = PopupSceneArgs(100, adContext.sceneFlag)
        sceneArgs.stepAd1 = path.getStepAdName(1)
        sceneArgs.stepAd2 = path.getStepAdName(2)
        sceneArgs.stepAd3 = path.getStepAdName(3)
        sceneArgs.stepAd4 = path.getStepAdName(4)
        sceneArgs.from = path.from
        sceneArgs.setFlowKey(path.flowKey)
        sceneArgs.params = path.param
        sceneArgs.dismissible = request.keepAlive
        val countCallback = ZeroCountCallback<Int>(callback)
        val bundle = Bundle()
        bundle.putParcelable(StringDecoder.decode(byteArrayOf(), 99), sceneArgs)
        val fragment = AdPFragment()
        fragment.arguments = bundle
        fragment.countCallback = countCallback
        return fragment
    }

    override fun attach(builder: LaunchBuilder) {
        builder.extraCount = 1
        builder.forceBlank = false
        builder.addToBackStack = true
        builder.shouldAnimate = false
    }

    // Finishes the flow once the reported count drops to zero or below.
    class ZeroCountCallback<T>(val callback: Callback2) :
        ResultCallback<Any?> {

        override fun accept(data: Any?) {
            // A null or non-Int value makes this cast throw.
            val count = data as Int
            // Counts of 0 or -1 call onDone, while a count of 1 does nothing; each later
            // non-positive count calls it again.
            if (count <= 0) {
                callback.onDone()
            }
        }
    }
}
