// Plain stand-in for the ad hooks the reward stages call (no ad service is rebuilt): each call is a no-op.
package app.ads.storage

object AdHelper {
    val instance: AdHelper
        get() = this

    fun refreshAd() {}

    fun requestAd() {}

    fun preloadAd() {}

    fun showAd() {}
}
