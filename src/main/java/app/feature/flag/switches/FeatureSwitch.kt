package app.feature.flag.switches

/** Whether the lock screen announces that it is shown; nothing in the tree turns it on. */
object FeatureSwitch {
    @Volatile
    private var on = false

    @JvmStatic
    fun isOn(): Boolean = on
}
