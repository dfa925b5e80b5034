/*
 * Four yes/no queries for an integer flag, exposed as AppInfo.config.
 */
package app.core.api

interface FlagChecker {
    fun isEnabled(flag: Int): Boolean
    fun isVisible(flag: Int): Boolean
    fun isAllowed(flag: Int): Boolean
    fun isSupported(flag: Int): Boolean
}
