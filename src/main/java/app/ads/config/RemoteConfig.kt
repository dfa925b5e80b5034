package app.ads.config

/**
 * The boot part of the online config.
 */
class RemoteConfig {
    /** How popup scenes are shown (the scenes use 3 when it is not set). */
    var displayMode: Int? = null

    /** Priority of the popup scenes (the scenes use 5 when it is not set). */
    var priority: Int? = null

    /**
     * Lock screen switches per maker (Xiaomi, Huawei, Oppo, Vivo): one '0'/'1' character per
     * Android version, read by the lock screen checker.
     */
    var primaryHost: String? = null
    var hostNote: String? = null
    var tertiaryHost: String? = null
    var secondaryHost: String? = null

    /** The lock screen's styles, each with its weight; the lock screen is on while their weights add up above 0. */
    internal var secondaryRules: List<app.boot.tasks.LockConfig.Style>? = null

    /** Whether the lock screen round may go on to its start checks. */
    var isFeedFlag: Boolean = false

    /** Seconds after the install before the lock screen may show (none when not above 0). */
    var tertiaryHostAlt: Long = 0L

    /** Seconds that must pass after the last sync before the next one (60 when it is not set). */
    var cacheTimeout: Long? = null

    fun getRetryCount(): Int? = displayMode

    fun getRetryCountText(): Int? = priority

    /**
     * One page of a remote-config flow: [routeName] picks the page factory (the popup and ad
     * pages read it as their scene key and ad label too), [pathSegments] are its "step:ad" paths.
     */
    class RouteRule(
        var routeName: String = "",
        var pathSegments: List<String>? = null,
        var isReady: Boolean = false
    ) {
        val routeKey: String get() = routeName
        val labelKey: String get() = routeName
        /** Whether the page may show over other pages (the ready flag of the rule). */
        val sceneFlag: Boolean get() = isReady

        fun updateRoute(name: String) {
            routeName = name
        }
    }
}
