package app.weather.scroll

import app.weather.data.forecast.source.entity.forecast.WeatherDetail

internal class ScrollChangeHandler(val reference:WeatherViewModel
) : Function1<WeatherDetail?, Unit> {
    /**
     * Forwards null as well. LiveData.setValue must be called on the main thread.
     */
    override fun invoke(state: WeatherDetail?) {
        reference.scrollState.value = state
    }
}
