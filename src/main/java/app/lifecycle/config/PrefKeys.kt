package app.lifecycle.config

/** Names under which a remote-config flow page is requested and tagged. */
object PrefKeys {
    const val flowName = "remote_flow"
    const val nickname = "remote_flow_page"
    /** Key of the ad refresh task in the task dispatcher. */
    const val TASK_KEY = "ad_refresh"
}
