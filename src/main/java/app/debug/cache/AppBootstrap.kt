package app.debug.cache

/**
 * The app's start state.
 */
object AppBootstrap {
    val DeviceInfo get() = app.debug.cache.DeviceInfo
}
