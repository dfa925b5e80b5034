package app.lock.screen.core.config

import app.boot.tasks.LockConfig
import app.config.online.SessionManager

/** The lock screen's part of the online config: the styles it picks from, by weight (the boot config's, which the lock round weighs). */
internal object ConfigManager {
    class Config(val lockConfig: LockStyles?)

    class LockStyles(val styles: List<LockConfig.Style>)

    @JvmStatic
    fun getConfig(): Config? = SessionManager.currentSession()?.bootConfig?.secondaryRules?.let { Config(LockStyles(it)) }
}
