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

    /** Host text shown by the debug console. */
    var fallbackHostText: String? = null

    /** The ad part of the config, as the debug console lists it. */
    var isEnabled: Boolean = false
    var ads: List<AdConfig>? = null
    var global: Global? = null
    var slots: Slots? = null
    var testConfig: TestConfig? = null
    var deeplinkConfig: DeeplinkConfig? = null
    var abConfig: AbConfig? = null

    class Slot(var type: String = "")

    class Slots(var first: Slot? = null, var second: Slot? = null, var third: Slot? = null, var fourth: Slot? = null)

    class TestConfig(var summary: String? = null)

    class AbConfig(var current: Int? = null, var origin: String? = null)

    class DeeplinkConfig(var enabled: Boolean = false, var items: List<DeeplinkItem>? = null)

    class DeeplinkItem(var name: String = "", var status: String = "")

    class Global {
        var bidTypes: List<Slot>? = null
        var requestTypes: List<Slot>? = null
        var requestLimit: Int = 0
        var requestMode: Int = 0
        var calInterval: Long? = null
        var clickTimesLmt: Long? = null
        var testCount: Long? = null
        var maxShowCount: Int? = null
        var nativeMax: Int? = null
        var splashListLmt: Int? = null
        var splashCacheSizeLmt: Int? = null
        var splashDurationLmt: Long? = null
        var splashOpenCountLmt: Int? = null
        var splashTimePoints: List<Slot>? = null
        var cacheVersion: Int? = null
    }

    companion object {
        @JvmField
        val EMPTY = RemoteConfig()

        val instance: Companion get() = this

        /** The boot config of the online config session in force, if one has arrived. */
        fun getConfigOrNull(): RemoteConfig? = app.config.online.SessionManager.currentSession()?.bootConfig
    }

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

        /** Address, label and rules of the entry, as the debug console lists them. */
        var host: String? = null
        var port: Int = 0
        var label: String? = null
        var rules: List<String>? = null

        fun updateRoute(name: String) {
            routeName = name
        }
    }
}
