/*
 * Builds WeatherViewModel, the scroll WeatherViewModel and AppViewModel with no-argument
 * constructors, and throws IllegalArgumentException for any other requested class.
 */
package app.city.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.weather.scroll.WeatherViewModel as ScrollWeatherViewModel

class ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself is answered
        // by the first branch.
        return when {
            modelClass.isAssignableFrom(WeatherViewModel::class.java) ->
                WeatherViewModel() as T

            modelClass.isAssignableFrom(ScrollWeatherViewModel::class.java) ->
                ScrollWeatherViewModel() as T

            modelClass.isAssignableFrom(AppViewModel::class.java) ->
                AppViewModel() as T

            else -> throw IllegalArgumentException(
                "Unknown ViewModel class: ${modelClass.name}"
            )
        }
    }
}
