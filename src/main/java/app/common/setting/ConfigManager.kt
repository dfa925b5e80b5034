package app.common.setting

/** Holds the app's settings once they are loaded; null until then. */
object ConfigManager {
    class Config(val lockPullCover: Boolean)

    private var config: Config? = null

    fun getConfig(): Config? = config

    fun setConfig(config: Config?) {
        this.config = config
    }
}
