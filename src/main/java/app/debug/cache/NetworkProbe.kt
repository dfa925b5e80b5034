package app.debug.cache

/**
 * Tells whether this install is marked as a test environment (the debug flag file).
 */
object NetworkProbe {
    @JvmStatic
    fun isInTestEnv(): Boolean = DebugCache.isFlagSet()
}
