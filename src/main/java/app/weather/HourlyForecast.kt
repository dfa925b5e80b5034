package app.weather

import app.weather.entity.forecast.ForecastResult

/**
 * 逐小时预报: the raw hourly result and its display items.
 */
open class HourlyForecast : Envelope<ForecastResult>()
