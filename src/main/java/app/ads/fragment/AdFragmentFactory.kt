/*
 * Page factory that builds a WebViewFragment for one randomly chosen ad delivery item from the
 * current ad session's config. It reads AdRegistry's current session on each call. It gives up
 * with a logged warning, returning null, when there is no session config, the config reports no
 * items, or no item can be picked.
 */
package app.ads.fragment

import androidx.fragment.app.Fragment
import app.ads.config.AdDeliveryInfo
import app.ads.config.RemoteConfig
import app.boot.tasks.LogRegistry
import app.callback2.Callback2
import app.config.online.AdRegistry
import app.flow.route.FlowRouter
import app.flow.route.PageFactory
import app.lifecycle.config.LaunchBuilder
import kotlin.random.Random

internal class AdFragmentFactory(request: FlowRouter.FlowRequest) : PageFactory {

    /**
     * Pages from this factory are not forced blank and are pushed onto the back stack, so Back
     * returns to the previous page.
     */
    override fun attach(config: LaunchBuilder) {
        config.forceBlank = false
        config.addToBackStack = true
    }

    override fun createFragment(routeCfg: RemoteConfig.RouteRule, cancellable: Callback2): Fragment? {
        val curLaunch = AdRegistry.currentSession()
        val launchCfg = curLaunch?.dataCfg
        // A missing session and a session without dataCfg both end here.
        if (launchCfg == null) {
            val logger = LogRegistry.getPrimaryLog()
            val bs = byteArrayOf()
            // undo the XOR chain, last byte first
            for (i in 15 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (bs[0].toInt() xor 83).toByte()
            logger.warn(String(bs, Charsets.UTF_8))
            return null
        }
        if (launchCfg.hasItems().not()) {
            val logger = LogRegistry.getPrimaryLog()
            val bs = byteArrayOf()
            // undo the XOR chain, last byte first
            for (i in 21 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (bs[0].toInt() xor 88).toByte()
            logger.warn(String(bs, Charsets.UTF_8))
            return null
        }
        // The not-null assertion relies on the hasItems() check just above.
        val curLayouts = launchCfg.items!!
        // Picks uniformly at random among the items and yields null only for an empty list, so
        // repeated calls may show different ads.
        val chosenItem = curLayouts.randomOrNull(Random)
        if (chosenItem == null) {
            val logger = LogRegistry.getPrimaryLog()
            val bs = byteArrayOf()
            // undo the XOR chain, last byte first
            for (i in 16 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (bs[0].toInt() xor 201).toByte()
            logger.warn(String(bs, Charsets.UTF_8))
            return null
        }
        return makeCloseAction(chosenItem)
    }

    /**
     * Hands the chosen delivery info to a new WebViewFragment. Every non-null result of
     * createFragment comes through here.
     */
    fun makeCloseAction(info: AdDeliveryInfo): WebViewFragment {
        val fragment = WebViewFragment()
        fragment.deliveryInfo = info
        return fragment
    }
}
