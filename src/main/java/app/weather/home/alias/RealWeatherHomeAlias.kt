/*
 * Subclass of WeatherViewModel that adds nothing and inherits all its behavior.
 */
package app.weather.home.alias

import app.weather.scroll.WeatherViewModel

class RealWeatherHomeAlias : WeatherViewModel()
