/*
 * Creating an instance only constructs a local WeatherNotification in its initializer.
 */
package app.weather.provider

class ProviderStarter {

    init {
        val model = WeatherNotification()
    }
}
