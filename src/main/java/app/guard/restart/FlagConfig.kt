package app.guard.restart

/** The restart guard's flags that the config request reports. */
object FlagConfig {
    @JvmStatic
    val instance: FlagConfig
        get() = this

    /** Whether the primary guard is on; off until the app turns it on. */
    @Volatile
    @JvmField
    var primaryEnabled = false

    fun isPrimaryEnabled(): Boolean = primaryEnabled
}
