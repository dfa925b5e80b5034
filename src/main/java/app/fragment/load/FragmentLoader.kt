/*
 * Routes a route rule together with the current flow name to a page factory and builds a fragment
 * from that factory. It wraps the fragment in a launcher tagged with the nickname, lets the
 * factory attach to the launcher, and then launches it. A missing factory fails with AdsException
 * code 14, and a null fragment fails with code 15.
 */
package app.fragment.load

import app.ads.config.RemoteConfig
import app.ads.popup.SessionRefresher
import app.base.component.AppHolder
import app.crash.util.CrashUtils
import app.flow.route.FlowRouter
import app.lifecycle.config.LaunchBuilder
import app.lifecycle.config.PrefKeys
import com.tz.gg.pipe.AdsException

// ================= Fragment 加载 =================
suspend fun loadFragment(element: RemoteConfig.RouteRule) {
    // 通过 FlowRouter 获取 PageFactory，再创建 Fragment
    val pageFactory = FlowRouter.route(FlowRouter.FlowRequest(element, PrefKeys.flowName))
        ?: throw AdsException(14, CrashUtils.xorDecodeString(byteArrayOf(), 255))
    // The fragment receives its own SessionRefresher, built for the same route rule.
    val fragment = pageFactory.createFragment(element, SessionRefresher(element))
        ?: throw AdsException(15, CrashUtils.xorDecodeString(byteArrayOf(), 95))
    val launcher = LaunchBuilder(AppHolder.baseAppComponent.application, fragment)
    launcher.setTag(PrefKeys.nickname)
    // The factory attaches to the launcher before launch runs, so its setup is already in place.
    pageFactory.attach(launcher)
    launcher.launch()
}
