package app.ads.popup

import app.ads.config.RemoteConfig
import app.boot.tasks.LogRegistry
import app.callback2.Callback2

/** Told by a flow page of a route rule that it is done; logs the end of that page. */
class SessionRefresher(private val rule: RemoteConfig.RouteRule) : Callback2 {
    override fun onDone() {
        LogRegistry.getPrimaryLog().log("flow page done: " + rule.routeName)
    }
}
