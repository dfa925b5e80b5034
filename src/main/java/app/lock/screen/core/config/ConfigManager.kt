package app.lock.screen.core.config

import app.boot.tasks.LockConfig

/** The lock screen's part of the online config: the styles it picks from, by weight. */
internal object ConfigManager {
    class Config(val lockConfig: LockStyles?)

    class LockStyles(val styles: List<LockConfig.Style>)

    @Volatile
    private var config: Config? = null

    @JvmStatic
    fun getConfig(): Config? = config

    @JvmStatic
    fun setConfig(config: Config?) {
        this.config = config
    }
}
