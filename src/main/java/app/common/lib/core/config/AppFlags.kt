package app.common.lib.core.config

/** The app's feature switch that the reward dialog reads to label its claim button; no setting turns it off. */
object AppFlags {
    fun isEnabled(): Boolean = true
}
