package app.weather.entity.config.store

import app.config.model.AdConfig
import app.config.store.ConfigStore

/** Loads the app's config: the one that the config store parses. */
object ConfigLoader {
    fun load(): AdConfig? = ConfigStore.instance.parseConfig
}
