/*
 * Reads online config values from SessionManager's current headers.
 */
package app.config.online

import app.crash.util.CrashUtils

object ConfigValues {
    fun getConfigValue(key: String): String {
        // Missing headers or a missing key both yield an empty string.
        return SessionManager.currentHeaders()?.let { it[key] } ?: ""
    }

    fun getFloat(defaultValue: Float = 1.0f): Float {
        val valueStr = this.getConfigValue(CrashUtils.decodeXorString(byteArrayOf(), 210))
        // Empty or non-numeric text, such as "abc", falls back to defaultValue.
        return valueStr.toFloatOrNull() ?: defaultValue
    }
}
