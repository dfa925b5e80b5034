/*
 * Exposes the weather api from ApiClients through one lazily created shared provider.
 */
package app.weather.repository.imp.coroutines

import app.weather.di.ApiClients

class WeatherRepositoryProvider {
    companion object {
        val repositoryLazy: Lazy<WeatherRepositoryProvider> = lazy { WeatherRepositoryProvider() }
    }

     /**
      * Read once, when this provider is constructed.
      */
     val repository = ApiClients.instance.weatherApi

}
