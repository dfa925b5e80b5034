/*
 * Envelope specialized for daily data: a DailyWeather payload plus display rows.
 */
package app.weather

import app.weather.entity.forecast.DailyWeather

class DailyForecast : Envelope<DailyWeather>()
