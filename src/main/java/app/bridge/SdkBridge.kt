package app.bridge

/** The ad SDK's side as the debug console sees it: its log switch and the ad events it was configured with. */
object SdkBridge {
    val instance: SdkBridge get() = this

    @Volatile
    var logOpen = false
        private set

    @Volatile
    private var config: EventConfig? = null

    class EventConfig(val list: List<String>)

    fun sourceAction(open: Boolean) {
        logOpen = open
    }

    fun getConfig(): EventConfig? = config
}
