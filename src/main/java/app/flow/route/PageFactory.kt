/*
 * Declares the contract each route factory meets: it is attached to a LaunchBuilder and creates an
 * optional Fragment.
 */
package app.flow.route

import androidx.fragment.app.Fragment
import app.ads.config.RemoteConfig
import app.callback2.Callback2
import app.lifecycle.config.LaunchBuilder

interface PageFactory {
    fun attach(launchBuilder: LaunchBuilder)
    fun createFragment(routeRule: RemoteConfig.RouteRule, callback: Callback2): Fragment?
}
