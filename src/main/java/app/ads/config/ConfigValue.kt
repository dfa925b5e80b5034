/*
 * Exposes the wrapped AdConfig's appId as a string, empty when null.
 */
package app.ads.config

class ConfigValue(val config: AdConfig) {
    fun getValue(): String {
        return config.appId.orEmpty()
    }
}
