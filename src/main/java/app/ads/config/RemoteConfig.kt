package app.ads.config

/**
 * The boot part of the online config.
 */
class RemoteConfig {
    /** How popup scenes are shown (the scenes use 3 when it is not set). */
    var displayMode: Int? = null

    /** Priority of the popup scenes (the scenes use 5 when it is not set). */
    var priority: Int? = null

    fun getRetryCount(): Int? = displayMode

    fun getRetryCountText(): Int? = priority
}
