package app.common.config

/** The app's settings that the location code reads. */
object AppConfig {

    /** How the city is located; mode 2 waits less for a device fix. */
    class LocationConfig {
        var mode: Int = 0
    }

    @JvmField
    val locationConfig = LocationConfig()
}
