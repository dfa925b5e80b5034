package app.base.strings

/**
 * The texts a blocked page load reports: why each gate of [app.debug.cache.ReportGate] is closed, and the
 * message of the error the load ends with. They are among the app's hidden strings, which read as empty text.
 */
object StringPool {
    @JvmStatic
    fun dbaDetail(): String = ""

    @JvmStatic
    fun featureDetail(): String = ""

    @JvmStatic
    fun processDetail(): String = ""

    @JvmStatic
    fun blockedMessage(): String = ""
}
