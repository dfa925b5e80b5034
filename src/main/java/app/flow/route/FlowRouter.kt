/*
 * Maps a remote route rule to the page factory that should build its fragment. Callers wrap a
 * RemoteConfig.RouteRule in a FlowRequest with a flow name, source and keepAlive flag, then pass
 * it to route. route compares the rule's route name against two Constants keys and a set of
 * decoded strings, and returns a factory that holds the whole request. One branch calls
 * updateRoute on the rule before returning, so routing can alter the rule it was given.
 */
package app.flow.route

import app.ad.flow.closedialog.AdFragmentProvider
import app.ad.flow.closedialog.ArouterFragmentFactory
import app.ad.plaque.fragment.FlowFragmentFactory
import app.ad.plaque.fragment.PlaqueFragmentFactory
import app.ad.popup.fragment.AdFragmentFactory
import app.ads.config.RemoteConfig
import app.ads.fragment.PlaceholderFragmentFactory
import app.ads.popup.Constants
import app.crypto.decode.StringDecoder
import app.crypto.text.TextDecoder
import app.flow.fragment.FlowFragmentProvider
import app.popup.scene.PopupSceneFactory
import com.tz.gg.appproxy.config.bean.FlowPath

object FlowRouter {

    /**
     * Holds a route rule with the flow name; source defaults to an empty string and keepAlive to
     * false.
     */
    data class FlowRequest(
        val request: RemoteConfig.RouteRule,
        val flowName: String,
        val source: String = "",
        val keepAlive: Boolean = false
    ) {
        /**
         * Builds a FlowPath from the flow name, the rule's route name, its path segments (an empty
         * list when null) and the source; keepAlive is not passed on.
         */
        fun toFlowPath() = FlowPath(
            flowName,
            request.routeName,
            request.pathSegments ?: emptyList(),
            source
        )
    }

    // Picks the page factory matching the request's route name; null when no route matches.
    fun route(flowRequest: FlowRequest): PageFactory? {
        val request = flowRequest.request
        // Branches are tested top to bottom and the first equal value wins, so a later branch
        // whose key equals an earlier one is never reached; the decode calls run on each call, up
        // to the match.
        return when (request.routeName) {
            Constants.Keys.primaryKey -> AdFragmentProvider(flowRequest)
            TextDecoder.decode(byteArrayOf(), 241) -> PopupSceneFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 14) -> PopupSceneFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 183) -> AdFragmentFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 155) -> FlowFragmentProvider(flowRequest)
            // Any of these four names gives a FlowFragmentFactory.
            TextDecoder.decode(byteArrayOf(), 255), StringDecoder.decode(byteArrayOf(), 244),
                TextDecoder.decode(byteArrayOf(), 180),
                TextDecoder.decode(byteArrayOf(), 38) -> FlowFragmentFactory(flowRequest)
            Constants.Keys.secondaryKey -> PlaceholderFragmentFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 4) -> ArouterFragmentFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 251) -> {
                // updateRoute is called on the same rule object the returned factory receives,
                // before the factory is created.
                request.updateRoute(StringDecoder.decode(byteArrayOf(), 128))
                ArouterFragmentFactory(flowRequest)
            }
            TextDecoder.decode(byteArrayOf(), 128) -> PopupSceneFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 144) -> PopupSceneFactory(flowRequest)
            TextDecoder.decode(byteArrayOf(), 238) -> PopupSceneFactory(flowRequest)
            TextDecoder.decode(byteArrayOf(), 47) -> PopupSceneFactory(flowRequest)
            TextDecoder.decode(byteArrayOf(), 62) -> PopupSceneFactory(flowRequest)
            TextDecoder.decode(byteArrayOf(), 34) -> PlaqueFragmentFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 195) -> PopupSceneFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 89) -> PopupSceneFactory(flowRequest)
            StringDecoder.decode(byteArrayOf(), 90) -> PopupSceneFactory(flowRequest)
            else -> null
        }
    }
}
