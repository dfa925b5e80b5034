package app.debug.cache

/** Tells whether the app runs against the test environment (switched on by the debug flag file). */
object NetworkProbe {
    @JvmStatic
    fun isInTestEnv(): Boolean = DebugCache.isFlagSet()
}
